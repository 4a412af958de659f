/*
 * Swaps the drawer handle to its open image when the order drawer opens. MenuDrawerCloseListener
 * swaps it back on close.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.R;

final class MenuDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final MenuListActivity activity;

	MenuDrawerOpenListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onDrawerOpened() {
		activity.drawerHandle.setBackgroundResource(R.drawable.slide_c);
	}
}
