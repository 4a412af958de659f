/*
 * Confirms the set-dish choice dialog. Each ticked entry of the selected dish's nested list is
 * added to the shared order state. Then the menu views are refreshed and the dialog with id 4674
 * is removed. The checkedItems array is indexed in step with that nested list, so it must hold at
 * least as many entries as the list.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.model.Item;

final class AddSelectedItemsListener implements DialogInterface.OnClickListener {

	final MenuListActivity activity;
	private final boolean checkedItems[];

	AddSelectedItemsListener(MenuListActivity menuListActivity, boolean aflag[]) {
		activity = menuListActivity;
		checkedItems = aflag;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MenuListActivity.markOrderChanged(activity);
		MyOrderActivity.needLoad = true;
		// current supplies the parent's name and id, which are stamped on each chosen entry.
		Item current = (Item) MenuWaterActivity.dishes.get(activity.selectedIndex);
		int i = 0;
		while (i < ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.size()) {
			// Each ticked entry raises the parent's orderN by one and starts at count 1. For
			// example, ticking two entries priced "8" and "5" adds 2 to checkedNum and 13.0 to
			// totalMoney.
			if (checkedItems[i]) {
				((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).orderN++;
				((Item) ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.get(i)).orderN = 1;
				((Item) ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.get(i)).pname = current.name;
				((Item) ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.get(i)).pid = current.id;
				MenuWaterActivity.selectedDishes.add((Item) ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.get(i));
				MenuWaterActivity.checkedNum++;
				MenuWaterActivity.totalMoney += Double.valueOf(((Item) ((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).nestedlist.get(i)).price).doubleValue();
			}
			i++;
		}
		// Views are refreshed only when the parent's count is non-zero, so confirming a fresh dish
		// with nothing ticked leaves them untouched.
		if (((Item) MenuWaterActivity.dishes.get(activity.selectedIndex)).orderN != 0) {
			activity.menuAdapter.notifyDataSetChanged();
			activity.checkNumText.setText(MenuWaterActivity.checkedNum + "");
			activity.updateCheckMoney();
		}
		dialog.dismiss();
		activity.removeDialog(4674);
	}
}
