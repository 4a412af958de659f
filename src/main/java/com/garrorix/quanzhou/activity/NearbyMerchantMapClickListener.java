/*
 * Starts the screen with index 44 in map mode 2 with the holder hidden. It passes
 * NearbyMerchantActivity's own longitude and latitude and no filter values.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class NearbyMerchantMapClickListener implements View.OnClickListener {
    final NearbyMerchantActivity activity;

    NearbyMerchantMapClickListener(final NearbyMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("map_mode", 2);
        args.putBoolean("show_holder", false);
        args.putDouble("lng", activity.longitude);
        args.putDouble("lat", activity.latitude);
        AppManager.INSTANCE.startActivityByIndex(44, args);
    }
}
