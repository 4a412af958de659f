/*
 * Downloads the ticket logo from logoUrl on a worker thread, stores the bitmap on the activity,
 * and posts message 256 so the handler displays it on the UI thread; a null image posts nothing.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class TicketDetailLoadThread extends Thread {

	final TicketDetailActivity activity;

	TicketDetailLoadThread(TicketDetailActivity ticketDetailActivity) {
		activity = ticketDetailActivity;
	}

	public final void run() {

		Message msg;
		
		activity.logoBitmap = AppManager.INSTANCE.getImage(activity.logoUrl);

		if (null != activity.logoBitmap) {

			msg = activity.handler.obtainMessage();

			msg.what = 256;

			msg.sendToTarget();
		}
	}
}
