/*
 * When the sliding drawer starts to move, a nonzero userID gets the drawer list refreshed and
 * either the empty message or the top-right button shown by whether selectedDishes is empty; a
 * userID of 0 instead calls closeDrawerOnNextResume and opens screen index 22.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.core.AppManager;

final class DrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
    final MenuWaterActivity activity;

    DrawerScrollListener(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollEnded() {
    }

    @Override
    public final void onScrollStarted() {
        if (AppManager.INSTANCE.getUser().userID != 0) {
            activity.dishAdapter.notifyDataSetChanged();
            if (MenuWaterActivity.selectedDishes.size() == 0) {
                activity.tvMes.setVisibility(View.VISIBLE);
                activity.btnTopRight.setVisibility(View.GONE);
            } else {
                activity.tvMes.setVisibility(View.GONE);
                activity.btnTopRight.setVisibility(View.VISIBLE);
            }
            // ClearOrderDialogListener2 reads slideOpen to choose between refreshing the drawer
            // adapter and the waterfall rows.
            activity.slideOpen = true;
        } else {
            MenuWaterActivity.closeDrawerOnNextResume(activity);
            AppManager.INSTANCE.startActivityByIndex(22, null);
        }
    }
}
