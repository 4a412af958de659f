/*
 * Click handler for the map route screen that does nothing, so a tap on its view has no effect.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class NoOpMapRouteClickListener implements View.OnClickListener {

	final MapRouteActivity activity;

	NoOpMapRouteClickListener(MapRouteActivity mapRouteActivity) {
		activity = mapRouteActivity;
	}

	@Override
	public final void onClick(View view) {
	}
}
