/*
 * Receives the sliding drawer's open event for TestSlidingDrawActivity; the callback takes no
 * action.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

final class DrawerOpenListener implements
		SlidingDrawer.OnDrawerOpenListener {
	
	final TestSlidingDrawActivity activity;
	
	DrawerOpenListener(TestSlidingDrawActivity testSlidingDrawActivity) {
		activity = testSlidingDrawActivity;
	}

	public final void onDrawerOpened() {
	}
}
