// Stand-in for the AMap SDK (not served by any registry): moves and zooms its MapView.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

import java.util.List;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.moveTo(point, mapView.zoom);
	}

	public void setZoom(int zoom) {
		mapView.moveTo(mapView.center, zoom);
	}

	/** Centres the points' bounding box at the closest zoom that shows it whole. */
	public void setFitView(List<GeoPoint> points) {
		if (points.isEmpty()) {
			return;
		}
		int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE, minLng = Integer.MAX_VALUE, maxLng = Integer.MIN_VALUE;
		for (GeoPoint p : points) {
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLng = Math.min(minLng, p.getLongitudeE6());
			maxLng = Math.max(maxLng, p.getLongitudeE6());
		}
		// Before its first layout the view has no size yet: the screen's stands in.
		int width = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
		int height = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
		int zoom = MapView.MAX_ZOOM;
		while (zoom > MapView.MIN_ZOOM && ((maxLng - minLng) * MapView.scale(zoom) > width || (maxLat - minLat) * MapView.scale(zoom) > height)) {
			zoom--;
		}
		mapView.moveTo(new GeoPoint((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom);
	}
}
