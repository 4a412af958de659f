/*
 * Handler tied to FindActivity whose handleMessage is empty, so every message posted to it has no
 * effect.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class FindActivityHandler extends Handler {
	final FindActivity activity;
	
	FindActivityHandler(FindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
}
