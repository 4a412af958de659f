/*
 * Cancels its LoadTicketDetailTask, allowing interruption, when the loading dialog is cancelled,
 * so the task ends in onCancelled with its failure toast instead of onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoadTicketDetailCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final LoadTicketDetailTask task;

	LoadTicketDetailCancelListener(LoadTicketDetailTask loadticketdetailtask)
	{
		super();
		task = loadticketdetailtask;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		task.cancel(true);
	}
}
