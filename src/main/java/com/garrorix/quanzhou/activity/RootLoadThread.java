/*
 * Thread that runs activity.downloadAndInstall with the pendingUrl stored by RootInitTask, keeping
 * the download off the UI thread.
 */
package com.garrorix.quanzhou.activity;

final class RootLoadThread extends Thread {
	final RootActivity activity;
	
	private RootLoadThread(RootActivity activity) {
		this.activity = activity;
	}

	RootLoadThread(RootActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void run() {
		activity.downloadAndInstall(activity.pendingUrl);
	}
}
