/*
 * Cancels its ListFetchTask, interrupting the worker if it is running, when the progress dialog is
 * cancelled.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;

final class ListCancelListener implements DialogInterface.OnCancelListener {

	final ListFetchTask task;
	
	ListCancelListener(ListFetchTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
