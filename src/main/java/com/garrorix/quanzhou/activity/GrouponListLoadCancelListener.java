/*
 * Cancels the GrouponListLoadTask with interruption when its progress dialog is cancelled, which
 * sends the task to onCancelled.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class GrouponListLoadCancelListener implements
		OnCancelListener {

	final GrouponListLoadTask task;

	GrouponListLoadCancelListener(final GrouponListLoadTask host) {
		task = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
