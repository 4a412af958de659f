package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.garrorix.quanzhou.listener.ScrollListener;

/**
 * A ScrollView that reports each scroll to its ScrollListener and gives its content height.
 */
public class MyScrollView extends ScrollView {
	private ScrollListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * The height of the scrolled content (the only child).
	 */
	public int getContentHeight() {
		return getChildAt(0).getHeight();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, t);
		}
	}
}
