/*
 * On click shows only a toast saying the SMS feature is still in development; no request is sent.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ForgetPasswordSmsClickListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	ForgetPasswordSmsClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AppManager.showToast("短信功能正在开发中...");
	}
}
