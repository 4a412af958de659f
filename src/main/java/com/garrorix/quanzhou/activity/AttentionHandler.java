/*
 * Closes the owning activity's slide menu when a message with code 1905 arrives; messages with any
 * other code are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for listening sliding menu events.
 * 
 */
final class AttentionHandler extends Handler {

	final MyAttentionActivity activity;

	AttentionHandler(MyAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1905:
			activity.closeSlideMenu();
			break;
		}
	}
}
