/*
 * Acts on the position chosen in the keyParts list dialog. Positions 0 to 2 copy the matching
 * keyParts label into extraText and submit it with SubmitCouponTask; 3 opens screen 34 with the
 * ticket's ids and a display name; 4 dials ctel.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class TicketOptionsListener implements
		DialogInterface.OnClickListener {
	
	final TicketDetailActivity activity;
	
	TicketOptionsListener(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Intent localIntent;
		switch (paramInt) {
		case 0:
			activity.extraText = activity.keyParts[0];
			new SubmitCouponTask(activity, (byte) 0)
					.execute(new Void[0]);
			break;

		case 1:
			activity.extraText = activity.keyParts[1];

			new SubmitCouponTask(activity, (byte) 0)
					.execute(new Void[0]);
			break;

		case 2:
			activity.extraText = activity.keyParts[2];

			new SubmitCouponTask(activity, (byte) 0)
					.execute(new Void[0]);
			break;

		// Position 3 passes the coupon id under merID and uses brandName when the ticket has no
		// merchant (merID 0), else merName.
		case 3:
			Bundle localBundle = new Bundle();
			localBundle.putInt("merID", activity.ticket.coupID);
			localBundle.putInt("objType", activity.requestCode);

			if (activity.ticket.merID == 0) {
				localBundle.putString("objName", activity.ticket.brandName);
			} else {
				localBundle.putString("objName", activity.ticket.merName);

			}

			AppManager.INSTANCE.startActivityByIndex(34, localBundle);
			break;

		// Position 4 exists only when the five-item list was shown, which requires a nonempty
		// ctel.
		case 4:
			localIntent = new Intent("android.intent.action.DIAL", Uri
					.parse("tel:" + activity.ticket.ctel));
			activity.startActivity(localIntent);
			break;
		}
	}
}
