/*
 * Handles the back button: after clearAtTop it simply finishes when actFromKey is 11, and
 * otherwise first opens screen index 11 with the merchant id and pos 3.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BackClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    BackClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // clearAtTop runs on both paths, before either finish.
        MenuWaterActivity.clearAtTop(activity);
        if (MenuWaterActivity.actFromKey == 11) {
            activity.finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("merId", MenuWaterActivity.merId);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(11, bundle);
            activity.finish();
        }
    }
}
