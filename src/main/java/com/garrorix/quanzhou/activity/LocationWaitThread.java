/*
 * Polls LocationHelper.lastLocation every 2 seconds while the activity is active. On the first fix
 * it posts message 1 to the activity's handler and ends. If the activity goes inactive first, it
 * ends without posting.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;
import android.os.SystemClock;

import com.garrorix.quanzhou.core.LocationHelper;

final class LocationWaitThread extends Thread {
	final CitySelectActivity activity;

	LocationWaitThread(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (this.activity.active) {
			if (LocationHelper.lastLocation != null) {
				Message msg = new Message();
				msg.what = 1;
				// Hands off to the handler rather than starting the task here, because
				// AsyncTask.execute must be called on the main thread.
				this.activity.handler.sendMessage(msg);
				return;
			}
			SystemClock.sleep(2000L);
		}
	}
}
