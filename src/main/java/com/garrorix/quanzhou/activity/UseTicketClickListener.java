package com.garrorix.quanzhou.activity;

import android.view.View;

final class UseTicketClickListener implements View.OnClickListener {

	final TicketDetailActivity activity;
	UseTicketClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	/**
	 * Sets buyType 1 before tryDownloadTicket, with no showCheck or source check, unlike
	 * ShowCheckClickListener.
	 */
	public final void onClick(View paramView) {
		
		activity.buyType = 1;
		activity.tryDownloadTicket();
	}
}
