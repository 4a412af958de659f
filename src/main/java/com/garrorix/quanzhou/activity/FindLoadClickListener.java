/*
 * Starts a new FindActivityLoadTask for FindActivity on every click, so each tap creates and runs
 * its own task.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class FindLoadClickListener implements View.OnClickListener {
	
	final FindActivity activity;
	
	FindLoadClickListener(FindActivity findActivity) {
		activity = findActivity;
	}
	
	@Override
	public final void onClick(View view) {
		FindActivityLoadTask task = new FindActivityLoadTask(this.activity);
		task.execute(new Void[] { null });
	}
}
