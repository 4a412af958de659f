/*
 * Opens the in-app web screen, index 30, passing the activity's moreText as "web_url", so moreText
 * must hold the address before the click.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * 打开网页
 */
final class OpenWebPageClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    OpenWebPageClickListener(TicketGDetailActivity tdActivity) {
        this.activity = tdActivity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", activity.moreText);
        AppManager.INSTANCE.startActivityByIndex(30, bundle);
    }
}
