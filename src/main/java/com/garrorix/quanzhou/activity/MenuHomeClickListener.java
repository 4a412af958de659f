/*
 * Home-button handler that opens activity index 58 through AppManager and finishes the menu
 * activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MenuHomeClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	MenuHomeClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View v) {
		AppManager.INSTANCE.startActivityByIndex(58, (Bundle) null);
		activity.finish();
	}
}
