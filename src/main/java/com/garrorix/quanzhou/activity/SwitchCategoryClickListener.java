/*
 * Sidebar category tap: closes the sidebar and loads the tapped category as an offset from
 * currentCatIndex.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class SwitchCategoryClickListener implements View.OnClickListener {
    final MenuWaterActivity activity;

    SwitchCategoryClickListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slideSidebar();
        // Tag 5 with currentCatIndex 2 gives 3; tag 1 gives -1; tapping the current category gives
        // 0 and only closes the sidebar.
        int index = ((Integer) v.getTag()).intValue() - MenuWaterActivity.currentCatIndex;
        if (index != 0) {
            MenuWaterCategoryLoadTask catLoadTask = new MenuWaterCategoryLoadTask(activity, activity, true, "", "");
            catLoadTask.execute(index);
        }
    }
}
