/*
 * Dialog button handler that only dismisses the dialog it was clicked on; it does nothing with the
 * activity.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class GrouponDismissClickListener implements OnClickListener {

	final GrouponActivity activity;

	GrouponDismissClickListener(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
