/*
 * Close-button handler that toggles the slide menu through slideMenu, the same call a sidebar
 * category tap makes.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class MenuCloseClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	MenuCloseClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.slideMenu();
	}
}
