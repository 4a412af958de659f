/*
 * When the area spinner is touched while its adapter is empty, starts a list load with a progress
 * dialog, detaches itself and consumes the touch. Otherwise the touch passes through to the
 * spinner.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class GrouponSecondaryTouchListener implements OnTouchListener {

	final GrouponActivity activity;

	GrouponSecondaryTouchListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.areaAdapter.getCount() == 0) {
			new GrouponListLoadTask(activity,true).execute();
			activity.rangeSpinner
					.setOnTouchListener(null);
			return true;
		} else {
			return false;
		}
	}
}
