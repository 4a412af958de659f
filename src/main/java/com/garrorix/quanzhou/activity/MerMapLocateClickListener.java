/*
 * Takes the map centre as the point to search around. It stores that centre in AppManager.tempLoc
 * as degrees, creating an empty Address if none exists, then starts MerMapLoadTask.
 */
package com.garrorix.quanzhou.activity;

import android.location.Address;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerMapLocateClickListener implements View.OnClickListener {

    final MerMapActivity activity;

    MerMapLocateClickListener(MerMapActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.mapShowLayout.setClickable(false);
        activity.popView.setVisibility(View.GONE);
        activity.holderPoint = activity.mapView.getMapCenter();
        if (null == AppManager.tempLoc) AppManager.tempLoc = new Address(null);
        // E6 values are millionths of a degree, so dividing by 1e6 gives degrees; for example,
        // 24900000 becomes 24.9.
        AppManager.tempLoc.setLatitude(activity.holderPoint.getLatitudeE6()/1e6D);
        AppManager.tempLoc.setLongitude(activity.holderPoint.getLongitudeE6()/1e6D);
        new MerMapLoadTask(activity).execute(new Void[]{});
    }
}
