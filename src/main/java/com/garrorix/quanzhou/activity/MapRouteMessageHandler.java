/*
 * Receives route search results. Code 2002 draws activity.route on the map, and 2004 shows
 * queryFailMsg as a toast. Both codes dismiss the progress dialog first.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.mapapi.map.RouteOverlay;

import java.util.ArrayList;

final class MapRouteMessageHandler extends Handler
{
   MapRouteActivity activity;
   
   MapRouteMessageHandler(MapRouteActivity activity)
   {
      this.activity = activity;
   }
   @SuppressWarnings("unchecked")
   public final void handleMessage(Message msg)
   {
      if (msg.what == 2002) {
         activity.progressDialog.dismiss();
         // A null route on 2002 only dismisses the dialog and leaves the map as it was.
         if (activity.route != null) {
            // The previous overlay is removed first, so only the newest route stays drawn.
            if (activity.routeOverlay != null) {
               activity.routeOverlay.
                  removeFromMap(activity.mapView);
            }
            activity.routeOverlay = 
                  new RouteOverlay(
                        activity, activity.route);
            activity.routeOverlay.registerRouteMessage(
                  activity);
            activity.routeOverlay.addToMap(
                  activity.mapView);
            // The lower-left and upper-right corners of the route's bounds are passed to
            // setFitView so the whole route fits in view.
            ArrayList points = new ArrayList();
            points.add(activity.route.getLowerLeftPoint());
            points.add(activity.route.getUpperRightPoint());
            activity.mapView.getController().setFitView(points);
            activity.mapView.invalidate();
         }
      } else if (msg.what == 2004) {
         activity.progressDialog.dismiss();
         Toast.makeText(activity.getApplicationContext(), 
               activity.queryFailMsg, 
               Toast.LENGTH_SHORT).show();
      }
   }
   
}
