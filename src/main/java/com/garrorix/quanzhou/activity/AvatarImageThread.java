/*
 * Background thread that fetches the avatar bitmap from the URL held in the activity's pendingText
 * and stores it in headBitmap.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;

final class AvatarImageThread extends Thread {
	final MyInfoActivity activity;

	AvatarImageThread(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.headBitmap = AppManager.INSTANCE.getImage(activity.pendingText);
		// Message 256 is posted only when a bitmap came back, so the handler never sets a null
		// image from this path.
		if(activity.headBitmap != null){
			Message msg=activity.handler.obtainMessage();
			msg.what=256;
			msg.sendToTarget();
		}
	}
}
