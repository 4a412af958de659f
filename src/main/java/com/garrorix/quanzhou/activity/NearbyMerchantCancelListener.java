/*
 * Cancels the running NearbyMerchantLoadTask, allowing interruption, when its progress dialog is
 * cancelled, so the task's onCancelled shows the load-failure toast instead of onPostExecute
 * running.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class NearbyMerchantCancelListener implements DialogInterface.OnCancelListener {

	final NearbyMerchantLoadTask task;
	
	NearbyMerchantCancelListener(NearbyMerchantLoadTask nearbymerchantloadtask) {
		task = nearbymerchantloadtask;
	}

	@Override
	public void onCancel(DialogInterface dialoginterface) {
		task.cancel(true);
	}
}
