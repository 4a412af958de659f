/*
 * In mapMode 1, opens screen index 64 with the last known device location as startp and lastPoint
 * as endp, both as E6 coordinates, then finishes the map. A missing location, or a zero latitude
 * or longitude, shows a toast and stops. In any other mode, opens screen goAction with the id that
 * nameToIdMap holds for the focused title, under both merId and merID.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class MerMapRouteClickListener implements View.OnClickListener {

    final MerMapActivity activity;

    MerMapRouteClickListener(MerMapActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        if (1 == activity.mapMode) {
            if (null == LocationHelper.lastLocation || 0.0D == LocationHelper.lastLocation.getLatitude() || 0.0D == LocationHelper.lastLocation.getLongitude()) {
                AppManager.showToast("无法获取您当前的位置，不能查询路线", "");
                return;
            }
            Bundle b = new Bundle();
            // Degrees are scaled by 1e6 to match the E6 end point; for example, 24.9 becomes
            // 24900000.0.
            b.putDoubleArray("startp", new double[]{
                    LocationHelper.lastLocation.getLatitude() * 1e6D,
                    LocationHelper.lastLocation.getLongitude() * 1e6D});
            b.putDoubleArray("endp", new double[]{
                    activity.lastPoint.getLatitudeE6(),
                    activity.lastPoint.getLongitudeE6()});
            AppManager.INSTANCE.startActivityByIndex(64, b);
            activity.finish();
        } else {
            Bundle b = new Bundle();
            b.putInt("merId", activity.nameToIdMap.get(activity.keyword));
            b.putInt("merID", activity.nameToIdMap.get(activity.keyword));
            AppManager.INSTANCE.startActivityByIndex(activity.goAction, b);
        }
    }
    
}
