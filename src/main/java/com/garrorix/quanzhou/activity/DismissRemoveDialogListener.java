/*
 * Cancels the dialog with id 4674. It dismisses the dialog and removes it from the activity, so
 * the next showing is created afresh.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissRemoveDialogListener implements DialogInterface.OnClickListener {

	final MenuListActivity activity;

	DismissRemoveDialogListener(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.removeDialog(4674);
	}
}
