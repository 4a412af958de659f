/*
 * When the user cancels the progress dialog, the merchant loading task is cancelled, with
 * interruption allowed if it is running.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MerMenuLoadCancelListener
	implements DialogInterface.OnCancelListener
{
	final MerMenuLoadMerchantsTask task;

	MerMenuLoadCancelListener(MerMenuLoadMerchantsTask paramMerMenuLoadMerchantsTask)
	{
		this.task = paramMerMenuLoadMerchantsTask;
	}

	@Override
	public final void onCancel(DialogInterface paramDialogInterface)
	{
		this.task.cancel(true);
	}
}
