/*
 * Opens screen index 44 with map_mode 2, show_holder false and the coordinates of the first branch
 * in BrandBranchActivity.branches.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MapOpenClickListener implements View.OnClickListener {
    final BrandBranchActivity activity;

    MapOpenClickListener(final BrandBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putInt("map_mode", 2);
        b.putBoolean("show_holder", false);
        // Only branches.get(0) is used; a null or empty list sends lng and lat of 0.
        if (activity.branches != null && activity.branches.size() > 0) {
            b.putDouble("lng", activity.branches.get(0).lng);
            b.putDouble("lat", activity.branches.get(0).lat);
        } else {
            b.putDouble("lng", 0);
            b.putDouble("lat", 0);
        }
        AppManager.INSTANCE.startActivityByIndex(44, b);
    }
}
