/*
 * When the user cancels the progress dialog, cancels the owning LoadCityListTask and allows its
 * running background call to be interrupted.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoadCityListCancelListener implements DialogInterface.OnCancelListener {
	final LoadCityListTask task;

	LoadCityListCancelListener(LoadCityListTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}
}
