/*
 * Confirms clearing the whole order. Every selected dish gets count zero and is recorded in
 * removedDishes, and the selection is emptied. Counts are then zeroed in every cached category
 * list and in the current dishes, and the shown totals are reset.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.view.View;

import com.garrorix.model.CategoryGroup2;
import com.garrorix.model.Item;

final class ClearOrderDialogListener implements DialogInterface.OnClickListener {

	final MenuListActivity activity;

	ClearOrderDialogListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MenuListActivity.markOrderChanged(activity);
		MyOrderActivity.needLoad = true;
		for (int i = 0; i < MenuWaterActivity.selectedDishes.size(); i++) {
			((Item) MenuWaterActivity.selectedDishes.get(i)).orderN = 0;
			// Keys are the dish id as a string. This must run before selectedDishes.clear, which
			// empties the list being read.
			MenuWaterActivity.removedDishes.put("" + ((Item) MenuWaterActivity.selectedDishes.get(i)).id, (Item) MenuWaterActivity.selectedDishes.get(i));
		}

		MenuWaterActivity.selectedDishes.clear();
		int len = MenuWaterActivity.categories.size();
		// Every cached category list is walked too, so a later reuse by CategoryLoadTask shows no
		// old counts.
		for (int j = 0; j < len; j++)
			if (((CategoryGroup2) MenuWaterActivity.categories.get(j)).firstMenuList != null && ((CategoryGroup2) MenuWaterActivity.categories.get(j)).firstMenuList.size() != 0) {
				for (int l = 0; l < ((CategoryGroup2) MenuWaterActivity.categories.get(j)).firstMenuList.size(); l++)
					((Item) ((CategoryGroup2) MenuWaterActivity.categories.get(j)).firstMenuList.get(l)).orderN = 0;

			}

		int t = MenuWaterActivity.dishes.size();
		for (int k = 0; k < t; k++)
			if (((Item) MenuWaterActivity.dishes.get(k)).orderN != 0)
				((Item) MenuWaterActivity.dishes.get(k)).orderN = 0;

		// isBusy is true while the drawer is in use (MenuDrawerScrollListener sets it and
		// MenuDrawerCloseListener clears it). In that case the selected list is refreshed and
		// shows its empty message; otherwise the menu list is refreshed.
		if (activity.isBusy) {
			activity.selectedAdapter.notifyDataSetChanged();
			MenuListActivity.requestRefresh(activity);
			activity.messageText.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.GONE);
		} else {
			activity.menuAdapter.notifyDataSetChanged();
		}
		activity.checkNumText.setText("0");
		activity.checkMoneyText.setText("0");
		MenuWaterActivity.checkedNum = 0;
		MenuWaterActivity.totalMoney = 0.0D;
		dialog.dismiss();
	}
}
