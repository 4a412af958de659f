/*
 * Starts LocateCityTask when LocationWaitThread posts message 1, which it does once a location fix
 * exists; other message codes are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class CitySelectHandler extends Handler {
	final CitySelectActivity activity;

	CitySelectHandler(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			new LocateCityTask(this.activity, (byte) 0).execute(new Void[0]);
		}
	}
}
