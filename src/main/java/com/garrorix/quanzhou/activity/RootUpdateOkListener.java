/*
 * Dialog button listener that exits the app when the pending update is compulsory. Otherwise it
 * refreshes RootActivity's home screen.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.core.AppManager;

final class RootUpdateOkListener implements DialogInterface.OnClickListener {
	final RootInitTask task;
	
	RootUpdateOkListener(RootInitTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface d, int w) {
		if (task.activity.pendingInstall) {
			AppManager.INSTANCE.exitApp();
		} else {
			task.activity.refreshHome();
		}
	}
}
