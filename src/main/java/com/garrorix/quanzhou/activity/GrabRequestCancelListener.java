/*
 * Cancels the GrabRequestTask with interruption when its progress dialog is cancelled, which sends
 * the task to onCancelled and not to onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class GrabRequestCancelListener implements
		OnCancelListener {

	final GrabRequestTask task;

	GrabRequestCancelListener(GrabRequestTask host) {
		task = host;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
