/*
 * Swaps the drawer handle to its opened image when the sliding drawer opens; slideOpen is not
 * touched here.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.R;

final class MenuWaterDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final MenuWaterActivity activity;

    MenuWaterDrawerOpenListener(MenuWaterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onDrawerOpened() {
		activity.drawerHandle.setBackgroundResource(R.drawable.slide_c);
	}
}
