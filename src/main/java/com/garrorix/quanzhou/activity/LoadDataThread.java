/*
 * Downloads the activity's logo into logoBitmap on a worker thread. Only when that yields a bitmap
 * does it post message 256 to the activity's handler, so the UI thread can use it.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

final class LoadDataThread extends Thread
{
	final TicketDetailActivity_bak activity;

	LoadDataThread(TicketDetailActivity_bak ticketdetailactivity_bak)
	{
		super();
		activity = ticketdetailactivity_bak;
	}

	public final void run()
	{
		activity.logoBitmap = com.garrorix.quanzhou.core.AppManager.INSTANCE.getImage(activity.logoUrl);
		if(activity.logoBitmap != null)
		{
			Message message = activity.handler.obtainMessage();
			message.what = 256;
			message.sendToTarget();
		}
	}
}
