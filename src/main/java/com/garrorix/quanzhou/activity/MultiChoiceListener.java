/*
 * Records each tick or untick in a multi-choice dialog into the boolean array it was built with,
 * at the tapped row's index, so the array holds the current choices.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final MenuListActivity activity;
	private final boolean checkedItems[];

	MultiChoiceListener(MenuListActivity menuListActivity, boolean aflag[]) {
		activity = menuListActivity;
		checkedItems = aflag;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checkedItems[which] = isChecked;
	}
}
