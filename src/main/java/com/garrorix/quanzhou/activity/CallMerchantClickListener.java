/*
 * Dials the nearby merchant's phone from the ticket detail screen, or shows a toast when no usable
 * number exists.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CallMerchantClickListener implements View.OnClickListener {
	
	final TicketDetailActivity activity;
	
	CallMerchantClickListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void onClick(View paramView) {
		String tel = activity.ticket.nearbyMerchant.tel;
		
		// Numbers of seven characters or fewer count as missing; longer ones open the dialer via
		// ACTION_DIAL without placing the call.
		if ((tel != null) && (tel.length() > 7)) {
			Intent localIntent = new Intent("android.intent.action.DIAL", Uri
					.parse("tel:" + tel));
			activity.startActivity(localIntent);
			return;
		}
		AppManager.showToast("暂无电话", new Object[0]);
	}
}
