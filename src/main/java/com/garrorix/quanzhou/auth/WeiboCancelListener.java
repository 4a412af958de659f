/*
 * Cancels WeiboPostTask with interruption when its dialog is cancelled, so onPostExecute and its
 * success message are skipped.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class WeiboCancelListener implements DialogInterface.OnCancelListener {
	final WeiboPostTask task;

	WeiboCancelListener(WeiboPostTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
