/*
 * Dialog button listener that only dismisses the dialog it belongs to and leaves GrabActivity
 * unchanged.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class GrabActivityDismissListener implements DialogInterface.OnClickListener {

	final GrabActivity activity;
	
	GrabActivityDismissListener(GrabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
