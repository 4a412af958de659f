/*
 * Inflates the load_null_footer20 layout and appends it to column 0 or 1, chosen from
 * AppManager.indexOfMinimum over activity.columnSizes.
 */
package com.garrorix.quanzhou.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class AddFooterRunnable implements Runnable {
    final MenuWaterActivity activity;

    AddFooterRunnable(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int j = AppManager.INSTANCE.indexOfMinimum(activity.columnSizes);
        View footer = LayoutInflater.from(activity).inflate(
                R.layout.load_null_footer20, null);
        // Index 1 sends the footer to column 0; any other value, including 0, sends it to column
        // 1.
        if (j == 1) {
            activity.columnLayouts.get(0).addView(footer);
        } else {
            activity.columnLayouts.get(1).addView(footer);
        }
    }
}
