/*
 * When a dialog is cancelled by back or an outside touch, shows a message only if the ticket was
 * opened from the ticket list; otherwise cancelling is silent.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.core.AppManager;

final class UnusedTicketCancelListener implements
		DialogInterface.OnCancelListener {
	
	final TicketDetailActivity activity;
	UnusedTicketCancelListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onCancel(DialogInterface paramDialogInterface) {
		if (activity.fromTicketList) {
			AppManager.INSTANCE.showMessage(activity,
					"此券尚未使用，已加入券包");
		}
	}
}
