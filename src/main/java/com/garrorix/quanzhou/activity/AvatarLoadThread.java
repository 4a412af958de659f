package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Thread for fetching bitmap from local or web and displaying it.
 * 
 */
final class AvatarLoadThread extends Thread {

	final MoreActivity activity;

	/**
	 * Thread for fetching bitmap from local or web and displaying it.
	 */
	AvatarLoadThread(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs off the UI thread. The bitmap is stored first, so the handler reads a value that is
		// already set.
		activity.avatar = AppManager.INSTANCE.getImage(activity.userName);
		// The message is sent only for a non-null bitmap, so the icon is never cleared here.
		if (activity.avatar != null) {
			Message msg = new Message();
			msg.what = 256;
			activity.handler.sendMessage(msg);
		}
	}
}
