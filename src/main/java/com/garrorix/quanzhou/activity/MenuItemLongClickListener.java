/*
 * A long press opens the dish's details, shifting the position down by one like the tap handler.
 * It returns true so the press is consumed.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MenuListActivity activity;

	MenuItemLongClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterview, View view, int myIndex, long id) {
		MenuListActivity.showDishDetail(myIndex - 1);
		return true;
	}
}
