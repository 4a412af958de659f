/*
 * Prepares the order drawer as soon as it starts to move. When userID is 0, it instead closes the
 * drawer and opens activity index 22.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SlidingDrawer;

import com.garrorix.quanzhou.core.AppManager;

final class MenuDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

	final MenuListActivity activity;

	MenuDrawerScrollListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onScrollEnded() {
	}

	@Override
	public final void onScrollStarted() {
		// With a user, the selected-dish list is refreshed, and either the empty message or the
		// back button is shown depending on whether anything is selected. isBusy then marks the
		// drawer as in use.
		if (AppManager.INSTANCE.getUser().userID != 0) {
			activity.selectedAdapter.notifyDataSetChanged();
			if (MenuWaterActivity.selectedDishes.size() == 0) {
				activity.messageText.setVisibility(View.VISIBLE);
				activity.backButton.setVisibility(View.GONE);
			} else {
				activity.messageText.setVisibility(View.GONE);
				activity.backButton.setVisibility(View.VISIBLE);
			}
			activity.isBusy = true;
			return;
		}
		MenuListActivity.requestDrawerClose(activity);
		AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
	}
}
