/*
 * Cancels its LoadCouponInfoTask, allowing interruption, when that task's loading dialog is
 * cancelled, so the task ends in onCancelled and its failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoadCouponInfoCancelListener
	implements android.content.DialogInterface.OnCancelListener
{
	final LoadCouponInfoTask task;

	LoadCouponInfoCancelListener(LoadCouponInfoTask loadcouponinfotask)
	{
		super();
		task = loadcouponinfotask;
	}

	public final void onCancel(DialogInterface dialoginterface)
	{
		task.cancel(true);
	}
}
