/*
 * Dialog button listener that sends message 4661 to RootActivity's handler. The handler then shows
 * the update panel and starts the download thread.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Message;

final class RootRetryListener implements DialogInterface.OnClickListener {
	final RootInitTask task;
	
	RootRetryListener(RootInitTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		Message message = new Message();
		message.what = 4661;
		task.activity.handler.sendMessage(message);
	}
}
