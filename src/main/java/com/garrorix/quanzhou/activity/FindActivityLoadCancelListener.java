/*
 * When the progress dialog is cancelled, cancels the FindActivityLoadTask with interruption
 * allowed, which runs that task's onCancelled handler.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class FindActivityLoadCancelListener implements DialogInterface.OnCancelListener {
	final FindActivityLoadTask task;
	
	FindActivityLoadCancelListener(FindActivityLoadTask task) {
		this.task = task;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
	
}
