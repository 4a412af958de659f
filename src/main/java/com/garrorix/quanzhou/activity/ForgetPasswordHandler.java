/*
 * Handler tied to ForgetPasswordActivity; handleMessage is empty, so any message sent to it is
 * dropped without effect.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

final class ForgetPasswordHandler extends Handler {

	final ForgetPasswordActivity activity;
	ForgetPasswordHandler(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
	}
}
