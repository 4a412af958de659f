/*
 * Starts FetchHandNoTask and then calls onFetchStarted, but only while the activity's registering
 * flag is true; otherwise the click does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity registeractivity) {
		activity = registeractivity;
	}

	public void onClick(View view) {
		if(activity.registering) {
			(new FetchHandNoTask(activity, (byte)0)).execute(new Void[0]);
			// execute returns once the task is queued, so this runs while the fetch may still be
			// pending.
			activity.onFetchStarted(); 
		}
	}
}
