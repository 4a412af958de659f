/*
 * Closes MoreAboutActivity's slide menu on a leftward drag. It records x on ACTION_DOWN (0) and
 * compares it on each ACTION_MOVE (2); for example, a touch down at x=200 that moves to x=150
 * gives 50 > 40, so the menu closes.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class MoreAboutSwipeListener implements View.OnTouchListener
{
	MoreAboutSwipeListener(final MoreAboutActivity activity)
	{
		this.activity = activity;
	}

	final MoreAboutActivity activity;
	private int lastX;

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == 0)
		{
			lastX = (int) event.getX();
		}
		else if (event.getAction() == 2)
		{
			// A leftward move of more than 40 pixels closes the menu
			if (lastX - event.getX() > 40F)
			{
				activity.closeSlideMenu();
			}
		}
		// Returning false leaves the touch event to the view's own handling.
		return false;
	}
}
