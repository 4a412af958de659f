package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose listed views in the handle take their own touches: a touch that starts
 * on one of them reaches it instead of moving the drawer.
 */
public class ExpandSlidingDrawer extends SlidingDrawer {
	private View handle;
	private int[] clickableViewIds;
	private boolean passThrough;

	public ExpandSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Keeps the handle, in which the listed views are looked up. Call after inflating.
	 */
	public void setup() {
		handle = getHandle();
	}

	public void setClickableViewIds(int[] ids) {
		clickableViewIds = ids;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			passThrough = false;
			Rect rect = new Rect();
			for (int id : clickableViewIds) {
				View view = handle.findViewById(id);
				if (view != null) {
					rect.set(0, 0, view.getWidth(), view.getHeight());
					offsetDescendantRectToMyCoords(view, rect);
					passThrough |= rect.contains((int) event.getX(), (int) event.getY());
				}
			}
		}
		return !passThrough && super.onInterceptTouchEvent(event);
	}
}
