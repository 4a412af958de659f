/*
 * Re-centres the map on the activity's current point when one is known; with no point yet, a click
 * does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MerMapCenterClickListener implements View.OnClickListener {

    final MerMapActivity activity;

    MerMapCenterClickListener(MerMapActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public final void onClick(View v) {
        if (null != activity.currentPoint)
            activity.mapController.setCenter(activity.currentPoint);
    }
    
}
