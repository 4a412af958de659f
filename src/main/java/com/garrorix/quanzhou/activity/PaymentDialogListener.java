/*
 * Handles the purchase dialog's confirm button for a ticket: it dismisses the dialog, then either
 * downloads the ticket directly or opens payment screen 18.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class PaymentDialogListener implements DialogInterface.OnClickListener {
	
	final TicketDetailActivity activity;
	
	PaymentDialogListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.dismiss();
		// munit 0 (shells) downloads the ticket instead of going to payment.
		if (activity.ticket.munit == 0) {
			activity.downloadTicket();
			return;
		}
		// The bundle describes a single item (count 1, object type 6) with the ticket's coupon id,
		// price, title, detail, WP and SP; PAYMENT_FROM is fixed at 262.
		Bundle localBundle = new Bundle();
		localBundle.putInt("PAYMENT_FROM",
				262);
		localBundle.putInt("PAYMENT_OBJID", activity.ticket.coupID);
		localBundle.putInt("PAYMENT_PARAM_PRICE", activity.ticket.price);
		localBundle.putInt("PAYMENT_OBJTYPE", 6);
		localBundle.putInt("PAYMENT_OBJCOUNT", 1);
		localBundle.putString("PAYMENT_PARAM_SUBJECT", activity.ticket.title);
		localBundle.putString("PAYMENT_PARAM_BODY", activity.ticket.detail);
		localBundle.putInt("PAYMENT_WP", activity.ticket.WP);
		localBundle.putInt("PAYMENT_SP", activity.ticket.SP);
		AppManager.INSTANCE.startActivityByIndex(18,
				localBundle);
	}
}
