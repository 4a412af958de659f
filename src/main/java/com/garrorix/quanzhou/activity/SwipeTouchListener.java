/*
 * Toggles the slide menu on a leftward drag. ACTION_DOWN records x, and an ACTION_MOVE more than
 * 40 px left of that point calls slideMenu, as with a down at 200 and a move at 150.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {

	final MenuListActivity activity;
	private int lastX;

	SwipeTouchListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
		lastX = 0;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == 0) {
			lastX = (int) motionEvent.getX();
		} else if (motionEvent.getAction() == 2
				&& (float) lastX - motionEvent
						.getX() > 40F) {
			activity.slideMenu();
		}
		// Returning false lets the view still handle the touch.
		return false;
	}
}
