/*
 * Dialog button handler that dismisses whichever dialog fired it, whatever button was pressed.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissDialogListener4 implements DialogInterface.OnClickListener {
	
	final TicketDetailActivity activity;

	DismissDialogListener4(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
	}
}
