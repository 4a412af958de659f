/*
 * Turns pull-to-refresh gestures on the menu list into moves to the previous or next category,
 * using CategoryLoadTask with an offset of -1 or 1.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.widget.CategoryChangeListener;

final class CategoryNavListener implements CategoryChangeListener {

	final MenuListActivity activity;

	CategoryNavListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onPrevious() {
		// At the first or last category there is nowhere to move, so only the refresh indicator is
		// stopped. Otherwise the task stops it when done.
		if (MenuWaterActivity.currentCatIndex == 0) {
			activity.pullRefreshList.onRefreshComplete();
		} else {
			CategoryLoadTask categoryTask = new CategoryLoadTask(activity, activity, false, "", "");
			categoryTask.execute(new Integer[] { Integer.valueOf(-1) });
		}
	}

	@Override
	public final void onNext() {
		if (MenuWaterActivity.currentCatIndex == MenuWaterActivity.categories.size() - 1) {
			activity.pullRefreshList.onRefreshComplete();
		} else {
			CategoryLoadTask categoryTask = new CategoryLoadTask(activity, activity, false, "", "");
			categoryTask.execute(new Integer[] { Integer.valueOf(1) });
		}
	}
}
