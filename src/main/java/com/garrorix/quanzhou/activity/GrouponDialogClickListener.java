/*
 * Closes the dialog and then opens the screen that AppManager's index-based launcher starts for
 * index 4, passing no arguments. The dismiss comes before the launch.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class GrouponDialogClickListener implements
		OnClickListener {

	final GrouponActivity activity;

	GrouponDialogClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		AppManager.INSTANCE.startActivityByIndex(
				4, (Bundle) null);
	}
}
