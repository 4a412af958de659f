/*
 * Starts the screen with index 44 in map mode 2 with the holder shown. It passes the current
 * category, range and order filters and the shared location.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class NearbyMapClickListener implements View.OnClickListener {
    final NearbyActivity activity;

    NearbyMapClickListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("map_mode", 2);
        args.putBoolean("show_holder", true);
        args.putInt("catId", activity.categoryId);
        args.putInt("range", activity.rangeValue);
        args.putInt("order", activity.orderValue);
        // Coordinates are sent only when both are non-zero after truncation to int; otherwise both
        // go as 0, e.g. a longitude of 0.7 truncates to 0 and falls back.
        if (AppManager.tempLoc != null
                && (int) AppManager.tempLoc.getLongitude() != 0
                && (int) AppManager.tempLoc.getLatitude() != 0) {
            args.putDouble("lng", AppManager.tempLoc.getLongitude());
            args.putDouble("lat", AppManager.tempLoc.getLatitude());
        } else {
            args.putDouble("lng", 0);
            args.putDouble("lat", 0);
        }
        AppManager.INSTANCE.startActivityByIndex(44, args);
    }
}
