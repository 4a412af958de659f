/*
 * Cancel listener for RenrenSyncTask's cancelable dialog; cancelling closes the dialog, but the
 * task keeps running to onPostExecute.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class RenrenSyncCancelListener implements DialogInterface.OnCancelListener {
	final RenrenSyncTask task;

	RenrenSyncCancelListener(RenrenSyncTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
