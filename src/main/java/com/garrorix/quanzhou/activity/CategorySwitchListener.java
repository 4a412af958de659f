/*
 * Pull-to-refresh callbacks that step one category back or forward by running
 * MenuWaterCategoryLoadTask with -1 or 1, and at the first or last category only end the refresh.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.widget.CategoryChangeListener;

final class CategorySwitchListener implements CategoryChangeListener {
    final MenuWaterActivity activity;

    CategorySwitchListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrevious() {
        if (MenuWaterActivity.currentCatIndex == 0) {
            activity.pullRefresh.onRefreshComplete();
        } else {
            MenuWaterCategoryLoadTask catLoadTask = new MenuWaterCategoryLoadTask(activity, activity, false, "", "");
            catLoadTask.execute(-1);
        }
    }

    @Override
    public final void onNext() {
        // With an empty categories list the bound is -1, so unless currentCatIndex is -1 a load
        // with 1 is still started.
        if (MenuWaterActivity.currentCatIndex == MenuWaterActivity.categories.size() - 1) {
            activity.pullRefresh.onRefreshComplete();
        } else {
            MenuWaterCategoryLoadTask catLoadTask = new MenuWaterCategoryLoadTask(activity, activity, false, "", "");
            catLoadTask.execute(1);
        }
    }
}
