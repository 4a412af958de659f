/*
 * Puts a plain ListView inside the pull-to-refresh frame and says when the list sits at its top or
 * its bottom. Only then may the frame take over a drag.
 */
package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView view = getRefreshableView();
		// An empty list counts as ready. Otherwise row 0 must be visible with its top not above
		// the list's top edge.
		return view.getChildCount() == 0
				|| view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView view = getRefreshableView();
		// The last item must be visible; with 10 items, getLastVisiblePosition must be 9. Its
		// bottom must also be within the list's height.
		return view.getChildCount() == 0
				|| view.getLastVisiblePosition() == view.getCount() - 1
				&& view.getChildAt(view.getChildCount() - 1).getBottom() <= view.getHeight();
	}
}
