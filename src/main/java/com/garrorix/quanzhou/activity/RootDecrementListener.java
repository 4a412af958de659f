/*
 * Dialog button listener that lowers status3 of the AppManager demo status by one and starts a new
 * RootInitTask with empty title and text. The lowered value is not saved here.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.model.StatusInfo;
import com.garrorix.quanzhou.core.AppManager;

final class RootDecrementListener implements DialogInterface.OnClickListener {
	final RootActivity activity;
	
	RootDecrementListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		StatusInfo demo = AppManager.INSTANCE.getDemo();
		demo.setStatus3(demo.getStatus3() - 1);
		new RootInitTask(activity, activity, "", "").execute(new Void[0]);
	}
}
