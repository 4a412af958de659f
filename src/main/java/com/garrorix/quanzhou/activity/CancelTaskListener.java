/*
 * Cancels the given ShareBindingTask, interrupting it if it is running, when its progress dialog
 * is cancelled.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class CancelTaskListener implements DialogInterface.OnCancelListener {
	
	final ShareBindingTask task;
	
	CancelTaskListener(ShareBindingTask task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
	
}
