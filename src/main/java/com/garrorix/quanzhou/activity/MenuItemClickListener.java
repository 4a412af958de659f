/*
 * Toggles the tapped dish. List positions run one ahead of the dish index, so position 1 maps to
 * dish 0.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final MenuListActivity activity;

	MenuItemClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int myIndex, long id) {
		MenuListActivity.toggleDish(activity, myIndex - 1);
	}
}
