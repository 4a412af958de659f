/*
 * Passes the chosen dialog position to MyInfoActivity.setSex, reaching the activity through the
 * owning SexClickListener, then closes the dialog.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class SexChoiceListener implements DialogInterface.OnClickListener {
	final SexClickListener listener;
	
	SexChoiceListener(SexClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyInfoActivity.setSex(listener.activity, which);
		dialog.dismiss();
	}
}
