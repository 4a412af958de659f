package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch event listener for sliding left to hide menu.
 * 
 */
final class SwipeLeftTouchListener implements View.OnTouchListener {

	final MyAttentionActivity activity;

	private int downX;

	SwipeLeftTouchListener(MyAttentionActivity activity) {
		this.activity = activity;
		downX = 0;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// The start point is recorded on press. Later move events measure from it.
			downX = (int) motionEvent.getX();
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			// When sliding length is larger than 40px, menu will be closed.
			float outlength = downX - motionEvent.getX();
			// Positive means a leftward move. For example, down at 200 and now at 150 gives 50,
			// which closes the menu. This can repeat on every move event.
			if ((outlength) > 40.0F) {
				activity.closeSlideMenu();
			}

		}
		// Return false so the normal touch event is not blocked.
		return false;
	}
}
