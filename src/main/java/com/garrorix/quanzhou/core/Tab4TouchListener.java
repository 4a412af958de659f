/*
 * Gives tab 4 a pressed look during a touch, unless activity index 4 is already current. Any
 * action other than ACTION_UP shows btn_tab4_c with white text, and ACTION_UP restores btn_tab4
 * with gray_a9. Returning false lets the view's click handling run as well.
 */
package com.garrorix.quanzhou.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.activity.ExBottomActivity;

final class Tab4TouchListener implements View.OnTouchListener {

	final AppManager owner;
	
	private final ImageView icon;
	private final TextView label;
	private final ExBottomActivity activity;
	
	Tab4TouchListener(AppManager owner, ImageView icon, TextView label, ExBottomActivity activity) {
		this.owner = owner;
		this.icon = icon;
		this.label = label;
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.iCurrActiIdx != 4) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				icon.setImageResource(R.drawable.btn_tab4);
				label.setTextColor(activity.getResources().getColor(R.color.gray_a9));
			} else {
				icon.setImageResource(R.drawable.btn_tab4_c);
				label.setTextColor(activity.getResources().getColor(R.color.white));
			}
		}
		return false;
	}

}
