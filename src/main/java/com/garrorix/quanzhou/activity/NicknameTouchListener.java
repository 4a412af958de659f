/*
 * On any move gesture over the view, hides the soft keyboard and clears the activity's ready flag.
 * Returning false lets the view still process every touch.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class NicknameTouchListener implements View.OnTouchListener {
	final MyInfoActivity activity;
	
	NicknameTouchListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			activity.inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			if (activity.ready) {
				activity.ready = false;
			}
		}
		return false;
	}
}
