// Stand-in for the AMap SDK (not served by any registry): something a MapView draws over the map.
package com.amap.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
	public abstract void draw(Canvas canvas, MapView mapView, boolean shadow);

	/** A tap at pixel (x, y) of the map; true when this overlay took it. */
	boolean onTap(int x, int y, MapView mapView) {
		return false;
	}
}
