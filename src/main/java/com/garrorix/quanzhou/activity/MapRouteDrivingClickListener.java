/*
 * Switches the route screen to driving mode. It sets searchMode to 10 and the failure message,
 * shows the driving tab as on and the transit and walk tabs as off, then runs searchRoute.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.R;

final class MapRouteDrivingClickListener 
      implements View.OnClickListener
{
   MapRouteActivity activity;
   
   MapRouteDrivingClickListener(MapRouteActivity activity)
   {
      this.activity = activity;
   }
   
   public final void onClick(View view)
   {
      activity.searchMode = 10;
      activity.queryFailMsg = "查询行车路线失败";
      activity.drivingTab
            .setBackgroundResource(R.drawable.mode_driving_on);
      activity.transitTab
            .setBackgroundResource(R.drawable.mode_transit_off);
      activity.walkTab
            .setBackgroundResource(R.drawable.mode_walk_off);
      // Mode and failure message are set before this call, so the search and any failure toast use
      // the driving values.
      activity.searchRoute();
   }
}
