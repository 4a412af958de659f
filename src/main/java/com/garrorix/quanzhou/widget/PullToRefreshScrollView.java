/*
 * Supplies PullToRefreshBase with a MyScrollView and tells it when a pull may begin: down only at
 * the top, up only at the end of the content.
 */
package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a MyScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyScrollView createRefreshableView(Context context) {
		return new MyScrollView(context, null);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		MyScrollView view = getRefreshableView();
		// With scrollY 700 and height 300, content of 1000 or less counts as reached.
		return view.getScrollY() + view.getHeight() >= view.getContentHeight();
	}
}
