/*
 * Opens screen 11 for the ticket's nearby merchant, passing its id under the merId key, the same
 * key BrandStoreClickListener uses for that screen.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class NearbyMerchantClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	NearbyMerchantClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		Bundle localBundle = new Bundle();
		localBundle.putInt("merId", activity.ticket.nearbyMerchant.id);
		AppManager.INSTANCE.startActivityByIndex(11, localBundle);
	}
}
