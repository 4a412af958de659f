/*
 * Cancels the owning load task, interrupting it if it is running, when its progress dialog is
 * cancelled.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MyAttentionLoadCancelListener implements DialogInterface.OnCancelListener {
	final MyAttentionLoadTask task;
	
	MyAttentionLoadCancelListener(MyAttentionLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
