/*
 * Cancels WeiboSyncTask with interruption when its dialog is cancelled, so onPostExecute and
 * onLoginSuccess are skipped.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class WeiboSyncCancelListener implements DialogInterface.OnCancelListener {
	final WeiboSyncTask task;

	WeiboSyncCancelListener(WeiboSyncTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
