/*
 * Shows the Renren failure text as a short toast; RenrenAuthListener posts it through the activity
 * handler on an authorization error.
 */
package com.garrorix.quanzhou.auth;

import android.widget.Toast;

final class RenrenToastRunnable implements Runnable {
	final RenrenAuthListener owner;

	RenrenToastRunnable(RenrenAuthListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(RenrenShare.activity, RenrenShare.authFailedMessage, Toast.LENGTH_SHORT).show();
	}
}
