/*
 * Reacts to a pick from a dialog list: the chosen index selects the matching entry of keyParts as
 * the activity's tradeNo, then starts a SubmitResultTask for that activity.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class BrandSelectListener
	implements android.content.DialogInterface.OnClickListener
{
	final TicketDetailActivity_bak activity;

	BrandSelectListener(TicketDetailActivity_bak ticketdetailactivity_bak)
	{
		super();
		activity = ticketdetailactivity_bak;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		// Indexes 0 to 2 need keyParts to hold at least that many entries; any other index matches
		// no case, so nothing is set and no task starts.
		switch(i)
		{
		case 0:
			activity.tradeNo = activity.keyParts[0];
			(new SubmitResultTask(activity, (byte)0)).execute(new Void[0]);
			break;

		case 1:
			activity.tradeNo = activity.keyParts[1];
			(new SubmitResultTask(activity, (byte)0)).execute(new Void[0]);
			break;

		case 2:
			activity.tradeNo = activity.keyParts[2];
			(new SubmitResultTask(activity, (byte)0)).execute(new Void[0]);
			break;
		}
	}
}
