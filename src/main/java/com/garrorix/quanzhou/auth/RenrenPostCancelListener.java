/*
 * Cancel listener attached to RenrenPostTask's progress dialog; it stores the task, but its
 * callback takes no action.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;

final class RenrenPostCancelListener implements DialogInterface.OnCancelListener {
	final RenrenPostTask task;

	RenrenPostCancelListener(RenrenPostTask task) {
		this.task = task;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
