// Stand-in for the AMap SDK (not served by any registry; the routing service is not rebuilt):
// calculateRoute answers one straight route from the start to the end, whatever the mode.
package com.amap.mapapi.route;

import android.content.Context;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class Route {
	public final FromAndTo fromAndTo;

	private Route(FromAndTo fromAndTo) {
		this.fromAndTo = fromAndTo;
	}

	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws AMapException {
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(fromAndTo));
		return routes;
	}

	public GeoPoint getLowerLeftPoint() {
		return new GeoPoint(Math.min(fromAndTo.from.getLatitudeE6(), fromAndTo.to.getLatitudeE6()),
				Math.min(fromAndTo.from.getLongitudeE6(), fromAndTo.to.getLongitudeE6()));
	}

	public GeoPoint getUpperRightPoint() {
		return new GeoPoint(Math.max(fromAndTo.from.getLatitudeE6(), fromAndTo.to.getLatitudeE6()),
				Math.max(fromAndTo.from.getLongitudeE6(), fromAndTo.to.getLongitudeE6()));
	}

	public static class FromAndTo {
		public final GeoPoint from;
		public final GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to) {
			this.from = from;
			this.to = to;
		}
	}
}
