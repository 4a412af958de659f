/*
 * Dialog button listener that finishes the RootActivity, whichever button was pressed.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class RootCancelFinishListener implements DialogInterface.OnClickListener {
	final RootActivity activity;
	
	RootCancelFinishListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface d, int w) {
		activity.finish();
	}
}
