/*
 * Handles messages for GrouponActivity: a message whose what is 2049 calls
 * AppManager.clearPending, and every other message is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class GrouponMessageHandler extends Handler {

	final GrouponActivity activity;

	GrouponMessageHandler(GrouponActivity host) {
		activity = host;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 2049) {
			AppManager.clearPending();
		}
	}
}
