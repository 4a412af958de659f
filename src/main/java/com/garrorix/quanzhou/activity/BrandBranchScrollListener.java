/*
 * Shows the branch list's back-to-top button only while the list is scrolled away from its first
 * row, checking on every scroll callback.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;

final class BrandBranchScrollListener implements AbsListView.OnScrollListener {

	final BrandBranchActivity activity;

	BrandBranchScrollListener(BrandBranchActivity brandBranchActivity) {
		activity = brandBranchActivity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem 0 means the top row is on screen, so the button is hidden.
		if (firstVisibleItem == 0) {
			activity.topButton.setVisibility(View.GONE);
			return;
		} else {
			activity.topButton.setVisibility(View.VISIBLE);
			return;
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
