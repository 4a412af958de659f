package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Opens index 53 and finishes. Unlike the back button, this does not call clearAtTop.
 */
final class CloseClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    CloseClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppManager.INSTANCE.startActivityByIndex(53, null);
        activity.finish();
    }
}
