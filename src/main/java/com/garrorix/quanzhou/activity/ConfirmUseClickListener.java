/*
 * Runs UnusedTicketDialogListener directly on the activity's sureDialog with button -2, which
 * dismisses that dialog.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class ConfirmUseClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;

	ConfirmUseClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		new UnusedTicketDialogListener(this).onClick(activity.sureDialog,
				-2);
	}
}
