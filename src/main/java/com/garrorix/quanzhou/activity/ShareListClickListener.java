/*
 * Click handler that asks ShareListActivity to close its panel through closePanel.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ShareListClickListener implements View.OnClickListener {
    final ShareListActivity activity;

    ShareListClickListener(ShareListActivity shareListActivity) {
        this.activity = shareListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.closePanel();
    }
}
