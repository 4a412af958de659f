/*
 * Gives tab 1 a pressed look while touched: any action other than ACTION_UP shows but6_tab1_c with
 * gray_94 text, and ACTION_UP restores but6_tab1 with white text.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

import com.garrorix.quanzhou.R;

final class Tab1TouchListener implements View.OnTouchListener {

	Tab1TouchListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View arg0, MotionEvent event) {
		boolean con = event.getAction() == MotionEvent.ACTION_UP;
		if (con) {
			activity.icon1.setImageResource(R.drawable.but6_tab1);
			activity.text1.setTextColor(activity.getResources().getColor(
					R.color.white));
		} else {
			activity.icon1.setImageResource(R.drawable.but6_tab1_c);
			activity.text1.setTextColor(activity.getResources().getColor(
					R.color.gray_94));
		}

		// Returning false leaves the touch unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

	final MerchantDetailPCActivity activity;
}
