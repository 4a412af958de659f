package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One dot per page of a ViewPager, the current page's dot highlighted. It follows the pager's
 * scrolling itself, since the pager's page change listener belongs to the screen.
 */
public class PageIndicator extends View implements ViewTreeObserver.OnScrollChangedListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		if (this.viewPager == null) {
			getViewTreeObserver().addOnScrollChangedListener(this);
		}
		this.viewPager = viewPager;
	}

	/**
	 * Redraws the dots, after the pager's page count may have changed.
	 */
	public void refresh() {
		invalidate();
	}

	@Override
	public void onScrollChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == viewPager.getCurrentItem() ? 0xFFFF8800 : 0xFFBBBBBB);
			canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
		}
	}
}
