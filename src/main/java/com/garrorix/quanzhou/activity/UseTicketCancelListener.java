/*
 * Cancels its UseTicketTask, allowing interruption, when the user cancels the confirming dialog;
 * that task has no onCancelled override, so no toast follows.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

//对话框cancel监听
final class UseTicketCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final UseTicketTask task;

	UseTicketCancelListener(UseTicketTask usetickettask)
	{
		super();
		task = usetickettask;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		task.cancel(true);
	}
}
