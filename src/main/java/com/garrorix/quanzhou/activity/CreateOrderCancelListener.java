/*
 * Cancels the running CreateOrderTask, allowing interruption, when the user cancels its progress
 * dialog, which makes the task's onCancelled show the load-failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class CreateOrderCancelListener implements DialogInterface.OnCancelListener {
	final CreateOrderTask task;

	CreateOrderCancelListener(CreateOrderTask createordertask) {
		task = createordertask;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		task.cancel(true);
	}
}
