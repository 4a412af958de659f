// Stand-in for the AMap SDK (not served by any registry): what a screen hears of a route overlay.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public interface RouteMessageHandler {
	void onDrag(MapView mapView, RouteOverlay overlay, int index, GeoPoint point);

	void onDragBegin(MapView mapView, RouteOverlay overlay, int index, GeoPoint point);

	void onDragEnd(MapView mapView, RouteOverlay overlay, int index, GeoPoint point);

	boolean onRouteEvent(MapView mapView, RouteOverlay overlay, int what, int where);
}
