/*
 * Looks up the current user's picture URL off the UI thread and stores it in pendingText. It then
 * starts AvatarImageThread, which reads that field, so the assignment must come first.
 */
package com.garrorix.quanzhou.activity;

import com.garrorix.quanzhou.core.AppManager;

final class PictureUrlThread extends Thread {
	final MyInfoActivity activity;
	
	PictureUrlThread(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.pendingText = activity.apiClient.getPictureUrl(
				String.valueOf(AppManager.INSTANCE.getUser().userID));
		new AvatarImageThread(activity).start();
	}
}
