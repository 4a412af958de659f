/*
 * For message code 256, puts the bitmap already stored in the activity's avatar field into its
 * icon view.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for showing avatar.
 * 
 */
final class AvatarHandler extends Handler {

	final MoreActivity activity;

	AvatarHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 256:
			// The bitmap is read from the activity field, so it must be stored before the message
			// is sent.
			activity.myIcon.setImageBitmap(activity.avatar);
			break;
		}
	}
}
