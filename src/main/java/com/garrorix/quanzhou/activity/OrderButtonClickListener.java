/*
 * Handles the clear-order button. With nothing selected it shows a toast saying no dishes were
 * added; otherwise it asks for confirmation through the clear dialog.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class OrderButtonClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	OrderButtonClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View view) {
		if (MenuWaterActivity.selectedDishes.size() == 0)
			AppManager.showToast("还未添加菜品");
		else
			MenuListActivity.showClearConfirmDialog(activity);
	}
}
