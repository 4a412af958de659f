/*
 * Background task that waits two seconds after a successful registration and then calls
 * AppManager.loadUnreadCount. An interrupt during the wait skips that call.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.quanzhou.core.AppManager;

final class RegisterDelayTask extends AsyncTask {

	final RegisterActivity activity;
	
	private RegisterDelayTask(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	RegisterDelayTask(RegisterActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return waitAndInit();
	}
	
	private Void waitAndInit() {
		try {
			Thread.sleep(2000);

			AppManager.INSTANCE.loadUnreadCount();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
