/*
 * Dialog button handler that only dismisses its dialog, leaving order state and dialog
 * registration untouched.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {

	final MenuListActivity activity;

	DismissDialogListener2(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
