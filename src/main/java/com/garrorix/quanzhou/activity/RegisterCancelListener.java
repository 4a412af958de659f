/*
 * Cancels the given RegisterTask, allowing interruption, when its progress dialog is cancelled.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class RegisterCancelListener implements DialogInterface.OnCancelListener {
	final RegisterTask task;
	
	RegisterCancelListener(RegisterTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface d) {
		task.cancel(true);
	}
}
