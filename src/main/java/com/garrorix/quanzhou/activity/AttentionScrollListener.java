package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Scrolling listener for automatic loading-on-scroll function and hiding back
 * to top button.
 * 
 */
final class AttentionScrollListener implements OnScrollListener {

	final MyAttentionActivity activity;

	AttentionScrollListener(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is the index of the last visible row. For example, first 10 and visible 6 give 15.
		activity.loadedCount = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
			// Back to top only while scrolling.
			if (view.getFirstVisiblePosition() == 0) {
				activity.topButton.setVisibility(View.GONE);
			} else if (activity.topButton.getVisibility() == View.GONE) {
				activity.topButton.setVisibility(View.VISIBLE);
			}
		}
		// When scrolling stops and endmost item is loaded, auto-loading will
		// occur.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& activity.loadedCount == activity.attentionList.size()
				&& activity.totalCount > activity.attentionList.size()) {
			// Loads more only when a row at index attentionList.size() is visible and totalCount
			// says more items remain.
			new MyAttentionLoadTask(activity, (byte) 0).execute(new Void[0]);
		}
	}
}
