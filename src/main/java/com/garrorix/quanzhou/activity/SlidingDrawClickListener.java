/*
 * Click handler for TestSlidingDrawActivity that opens screen 55 with no extras, whatever view was
 * clicked.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class SlidingDrawClickListener implements View.OnClickListener {
	
	final TestSlidingDrawActivity activity;

	SlidingDrawClickListener(TestSlidingDrawActivity testSlidingDrawActivity) {
		activity = testSlidingDrawActivity;
	}

	public final void onClick(View paramView) {
		AppManager.INSTANCE.startActivityByIndex(55, null);
	}
}
