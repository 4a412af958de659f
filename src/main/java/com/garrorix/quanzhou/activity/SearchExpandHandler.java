/*
 * Holds a SearchExpandActivity but ignores every message, without calling the base handleMessage.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class SearchExpandHandler extends Handler {
	final SearchExpandActivity activity;

	SearchExpandHandler(SearchExpandActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
	}
}
