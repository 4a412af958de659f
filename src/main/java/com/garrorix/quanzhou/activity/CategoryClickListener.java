/*
 * Handles a tap on a sidebar category by closing the slide menu and loading the tapped category.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	CategoryClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.slideMenu();
		int catIndex = ((Integer) view.getTag()).intValue();
		// The view tag holds an absolute index, but CategoryLoadTask takes an offset, so tag 5
		// while at index 2 gives 3. Zero means the current category, so nothing loads.
		int changeCount = catIndex - MenuWaterActivity.currentCatIndex;
		if (changeCount != 0) {
			CategoryLoadTask categoryTask = new CategoryLoadTask(activity, activity, true, "", "");
			categoryTask.execute(new Integer[] { Integer.valueOf(changeCount) });
		}
	}
}
