/*
 * On a touch while the category spinner has no entries, starts a LoadNearbyTask with a progress
 * dialog and returns true so the empty spinner stays closed. Once the spinner has entries, touches
 * pass through.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class NearbyTouchListener implements View.OnTouchListener {
    final NearbyActivity activity;

    NearbyTouchListener(final NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (activity.categoryAdapter.getCount() == 0) {
            new LoadNearbyTask(activity, true).execute(new Void[]{null});
            // 加载后,取消spinner的onTouch事件监听,避免反复加载
            activity.categorySpinner.setOnTouchListener(null);
            return true;
        }
        return false;
    }
}
