/*
 * Cancels the running LoginTask, allowing interruption, when the user cancels its progress dialog,
 * so its onPostExecute does not run.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginTask task;

	LoginCancelListener(LoginTask logintask) {
		task = logintask;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		task.cancel(true);
	}
}
