/*
 * Drives endless scrolling of GrouponActivity's deal list and the visibility of its back-to-top
 * button, sharing the loading, dataLoaded, pageNo and pageIndex flags with GrouponListLoadTask.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class GrouponScrollListener implements OnScrollListener {

	final GrouponActivity activity;

	GrouponScrollListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// A page loads only when more deals remain, the last row is visible, the last scroll state
		// is not idle (0), no load is running and dataLoaded is false. pageNo then advances by 20
		// and the footer shows the loading bar.
		if (activity.dealList.size() < activity.pageOffset) {
			boolean atTail = (firstVisibleItem + visibleItemCount) >= totalItemCount;
			if (atTail && activity.pageIndex != 0) {
				if (!activity.loading) {
					if (!activity.dataLoaded) {

						activity.loading = true;
						activity.pageNo += 20;
						activity.loadMoreBar
								.setVisibility(View.VISIBLE);
						activity.loadMoreNull.setVisibility(View.GONE);

						new GrouponListLoadTask(activity,false).execute();
					}
				}
			}

			// Leaving the tail clears dataLoaded, so a page can load again only after the user
			// scrolls away from the end and back.
			if (!atTail) {
				activity.dataLoaded = false;
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.pageIndex = scrollState;

		// Checked only while scrolling: the button hides at the first row and reappears once the
		// list is past it.
		if (scrollState != 0) {
			if (view.getFirstVisiblePosition() == 0)
				activity.topButton.setVisibility(View.GONE);
			else if (activity.topButton.getVisibility() == View.GONE) {
				activity.topButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
