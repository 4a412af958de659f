/*
 * Holds a SearchActivity but ignores every message, and it does not call the base handleMessage.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class SearchActivityHandler extends Handler {
	final SearchActivity activity;

	SearchActivityHandler(SearchActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
	}
}
