/*
 * Handles the menu's back button by marking the visit, then finishing. When actFromKey is not 11,
 * it first opens activity index 11 with the merchant id and a pos of 3.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MenuBackClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	MenuBackClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View view) {
		MenuListActivity.markVisited(activity);
		if (MenuWaterActivity.actFromKey == 11) {
			activity.finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("merId", MenuWaterActivity.merId);
			bundle.putInt("pos", 3);
			AppManager.INSTANCE.startActivityByIndex(11, bundle);
			activity.finish();
		}
		return;
	}
}
