/*
 * Each click starts a new ClearCacheTask for the settings activity; the byte argument only selects
 * the task's package-visible constructor.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * Click event listener for clearing cache button.
 * 
 */
final class ClearCacheClickListener implements View.OnClickListener {

	final MoreSetActivity activity;

	ClearCacheClickListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new ClearCacheTask(activity, (byte) 0).execute(new Void[0]);
	}
}
