/*
 * Handler bound to the looper of the thread that creates it, routing messages to MyInfoActivity.
 * what 256 shows headBitmap in avatarView, what 1905 hides the menu, and other codes are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class MyInfoHandler extends Handler {
	final MyInfoActivity activity;

	MyInfoHandler(MyInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 256:
			activity.avatarView.setImageBitmap(activity.headBitmap);
			break;
		case 1905:
			activity.hideMenu();
			break;
		}
	}
}
