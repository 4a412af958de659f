/*
 * Click handler for the menu screen that does nothing, so a tap on its view has no effect.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class NoOpMenuClickListener implements View.OnClickListener {

	final MenuListActivity activity;

	NoOpMenuClickListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(View view) {
	}
}
