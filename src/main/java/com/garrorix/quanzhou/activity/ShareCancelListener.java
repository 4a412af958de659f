/*
 * Cancels its ShareSubmitTask, with interruption allowed, when the user cancels the progress
 * dialog that the task showed.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnCancelListener
{
	ShareCancelListener(final ShareSubmitTask task)
	{
		this.task = task;
	}

	final ShareSubmitTask task;

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		task.cancel(true);
	}
}
