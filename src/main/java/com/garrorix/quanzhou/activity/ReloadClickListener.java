/*
 * Reloads by delegating to the activity's showLoadingAndSend on click; it holds no state of its
 * own.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * 重新载入
 */
final class ReloadClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    ReloadClickListener(TicketGDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoadingAndSend();
    }
}
