/*
 * Opens the store behind a ticket: a nonzero merchant id opens screen 11 with merId, otherwise a
 * nonzero brand id opens screen 24 with brandID and a fixed brand name; with both zero the click
 * does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BrandStoreClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	BrandStoreClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		Bundle localBundle = new Bundle();
		if (activity.ticket.merID != 0) {
			localBundle.putInt("merId", activity.ticket.merID);
			AppManager.INSTANCE.startActivityByIndex(11, localBundle);
			return;
		}
		if (activity.ticket.brandID != 0) {
			localBundle.putInt("brandID", activity.ticket.brandID);
			localBundle.putString("brandName", "所有分店");
			AppManager.INSTANCE.startActivityByIndex(24, localBundle);
		}
	}
}
