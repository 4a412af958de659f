/*
 * Receives the sliding drawer's close event for TestSlidingDrawActivity; the callback takes no
 * action.
 */
package com.garrorix.quanzhou.activity;

import android.widget.SlidingDrawer;

final class DrawerCloseListener implements
		SlidingDrawer.OnDrawerCloseListener {
	
	final TestSlidingDrawActivity activity;
	
	DrawerCloseListener(TestSlidingDrawActivity testSlidingDrawActivity) {
		activity = testSlidingDrawActivity;
	}

	public final void onDrawerClosed() {
	}
}
