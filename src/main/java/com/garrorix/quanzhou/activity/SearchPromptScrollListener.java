/*
 * Hides the soft keyboard once the user starts dragging the prompt list. Scroll positions are
 * ignored.
 */
package com.garrorix.quanzhou.activity;

import android.widget.AbsListView;

final class SearchPromptScrollListener implements AbsListView.OnScrollListener {
	final SearchPromptActivity activity;

	SearchPromptScrollListener(SearchPromptActivity activity) {
		this.activity = activity;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// Focus is moved to searchInput first, so getCurrentFocus has a view whose window
			// token can be passed to hideSoftInputFromWindow.
			this.activity.searchInput.requestFocus();
			this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
		}
	}
}
