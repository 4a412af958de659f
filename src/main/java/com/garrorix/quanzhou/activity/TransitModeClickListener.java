/*
 * Switches the route search to transit mode 0 with its failure text, highlights only the transit
 * tab and reruns the search.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.R;

final class TransitModeClickListener implements View.OnClickListener {

	final MapRouteActivity activity;

	TransitModeClickListener(MapRouteActivity mapRouteActivity) {
		activity = mapRouteActivity;
	}

	@Override
	public final void onClick(View view) {
		// searchMode must be set before searchRoute, since RouteCalculateTask reads
		// activity.searchMode when it calculates.
		activity.searchMode = 0;
		activity.queryFailMsg = "查询公交路线失败";
		activity.drivingTab.setBackgroundResource(R.drawable.mode_driving_off);
		activity.transitTab.setBackgroundResource(R.drawable.mode_transit_on);
		activity.walkTab.setBackgroundResource(R.drawable.mode_walk_off);
		activity.searchRoute();
	}
}
