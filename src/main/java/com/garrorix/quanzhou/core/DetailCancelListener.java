/*
 * Cancels its DetailFetchTask, interrupting the worker if it is running, when the progress dialog
 * is cancelled.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;

final class DetailCancelListener implements DialogInterface.OnCancelListener {

	final DetailFetchTask task;

	DetailCancelListener(DetailFetchTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
