/*
 * Cancels its VerifyPasswordTask, allowing interruption, when the confirming dialog is cancelled;
 * that task's onCancelled then shows its cancellation toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

//对话框cancel监听
final class VerifyPasswordCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final VerifyPasswordTask task;

	VerifyPasswordCancelListener(VerifyPasswordTask verifypasswordtask)
	{
		super();
		task = verifypasswordtask;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		task.cancel(true);
	}
}
