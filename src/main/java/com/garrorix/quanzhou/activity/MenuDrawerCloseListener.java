/*
 * When the order drawer closes, reruns the activity's onResume and restores the closed handle
 * image. It also clears isBusy, so clearing the order refreshes the menu list again.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.R;

final class MenuDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final MenuListActivity activity;

	MenuDrawerCloseListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onDrawerClosed() {
		activity.onResume();
		activity.drawerHandle.setBackgroundResource(R.drawable.slide);
		activity.isBusy = false;
	}
}
