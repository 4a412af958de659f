/*
 * Closes the activity's menu when a touch moves more than 40 pixels left of where it went down.
 * downX is kept between events of one gesture, and every path returns false so the view still gets
 * each event.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SlideTouchListener implements View.OnTouchListener {
	final MyInfoActivity activity;
	
	private int downX=0;

	SlideTouchListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch( View v, MotionEvent ev ) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// 向左滑动超过40像素时收起菜单
			if (downX - ev.getX() > 40) {
				// Example: down at 300 and a move to 255 gives 45 > 40, so the menu hides. Later
				// moves in the same gesture call hideMenu again.
				activity.hideMenu();
				return false;
			}
		}
		
		return false;
	}
}
