/*
 * Handles the show-for-check button: tickets with showCheck 0 only get a toast; otherwise buyType
 * becomes 2 and the ticket is downloaded when opened from the list, or the screen reloads.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ShowCheckClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	ShowCheckClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		if (activity.ticket.showCheck == 0) {
			AppManager.showToast("此券展示即可", new Object[0]);
			return;
		}
		activity.buyType = 2;
		if (activity.fromTicketList) {
			activity.tryDownloadTicket();
			return;
		}
		activity.showLoadingAndRefresh();
	}
}
