/*
 * Computes a route in the background and reports to the map screen's handler. It sends message
 * 2002 after storing the first route, or message 2004 carrying the map library's error text.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.route.Route;

import java.util.List;

final class RouteCalculateTask implements Runnable {

	final MapRouteActivity activity;
	private final Route.FromAndTo route;

	RouteCalculateTask(MapRouteActivity mapRouteActivity, Route.FromAndTo fromAndTo) {
		activity = mapRouteActivity;
		route = fromAndTo;
	}

	@Override
	public final void run() {
		try {
			List routes = Route.calculateRoute(activity, route, activity.searchMode);
			// A result is used only while the progress dialog is still showing. A null or empty
			// route list sends no message.
			if (activity.progressDialog.isShowing() && routes != null && routes.size() > 0) {
				activity.route = (Route) routes.get(0);
				activity.messageHandler.sendMessage(Message.obtain(activity.messageHandler, 2002));
				routes.clear();
			}
		} catch (AMapException e) {
			Message message = new Message();
			message.what = 2004;
			message.obj = e.getErrorMessage();
			activity.messageHandler.sendMessage(message);
			return;
		}
	}
}
