// Stand-in for the AMap SDK (not served by any registry): draws a Route as a line from its start
// to its end. Its points cannot be dragged, so the registered handler is never called.
package com.amap.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.mapapi.route.Route;

public class RouteOverlay extends Overlay {
	private final Route route;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RouteOverlay(Activity activity, Route route) {
		this.route = route;
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(6);
	}

	public void registerRouteMessage(RouteMessageHandler handler) {
	}

	public void addToMap(MapView mapView) {
		mapView.getOverlays().add(this);
		mapView.invalidate();
	}

	public void removeFromMap(MapView mapView) {
		mapView.getOverlays().remove(this);
		mapView.invalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point from = mapView.getProjection().toPixels(route.fromAndTo.from, null);
		Point to = mapView.getProjection().toPixels(route.fromAndTo.to, null);
		canvas.drawLine(from.x, from.y, to.x, to.y, paint);
	}
}
