package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view around a scrolling view: pulled down at its top it shows a header, pulled up at its
 * bottom a footer, each with a pull label and a category label. Let go with the header or footer
 * fully shown, it calls onPrevious or onNext and stays open until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final T refreshableView;
	private final TextView headerPullText;
	private final TextView headerCategoryText;
	private final TextView footerPullText;
	private final TextView footerCategoryText;
	private final int barHeight;
	private final int touchSlop;
	private CategoryChangeListener refreshListener;
	private float startY;
	/** 1 while pulling down, -1 while pulling up, 0 otherwise. */
	private int pullDirection;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		barHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerPullText = new TextView(context);
		headerCategoryText = new TextView(context);
		addBar(headerPullText, headerCategoryText);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1f));
		footerPullText = new TextView(context);
		footerCategoryText = new TextView(context);
		addBar(footerPullText, footerCategoryText);
		// The header and footer lie just outside the view until it is scrolled to them.
		setPadding(0, -barHeight, 0, -barHeight);
	}

	private void addBar(TextView pullText, TextView categoryText) {
		LinearLayout bar = new LinearLayout(getContext());
		bar.setOrientation(VERTICAL);
		bar.setGravity(Gravity.CENTER);
		bar.addView(pullText);
		bar.addView(categoryText);
		addView(bar, LayoutParams.FILL_PARENT, barHeight);
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(CategoryChangeListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setPullLabels(String pullDownLabel, String pullUpLabel) {
		headerPullText.setText(pullDownLabel);
		footerPullText.setText(pullUpLabel);
	}

	public void setCategoryLabels(String previousName, String nextName) {
		headerCategoryText.setText(previousName);
		footerCategoryText.setText(nextName);
	}

	/**
	 * "show" shows the pull-down label; "hide" leaves only the category label.
	 */
	public void setPullDownMode(String mode) {
		headerPullText.setVisibility("show".equals(mode) ? VISIBLE : GONE);
	}

	public void setPullUpMode(String mode) {
		footerPullText.setVisibility("show".equals(mode) ? VISIBLE : GONE);
	}

	/**
	 * Hides the header or footer again after onPrevious or onNext.
	 */
	public void onRefreshComplete() {
		refreshing = false;
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			pullDirection = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - startY;
			if (dy > touchSlop && isReadyForPullDown()) {
				pullDirection = 1;
			} else if (dy < -touchSlop && isReadyForPullUp()) {
				pullDirection = -1;
			}
			break;
		}
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pullDirection == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int y = Math.max(-barHeight, Math.min(barHeight, (int) (startY - event.getY()) / 2));
			scrollTo(0, y * pullDirection < 0 ? y : 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(getScrollY()) >= barHeight) {
				refreshing = true;
				if (pullDirection > 0) {
					refreshListener.onPrevious();
				} else {
					refreshListener.onNext();
				}
			} else {
				scrollTo(0, 0);
			}
			pullDirection = 0;
			break;
		}
		return true;
	}
}
