/*
 * On click shows only a toast saying the email feature is still in development; no request is
 * sent.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ForgetPasswordEmailClickListener implements View.OnClickListener {

	final ForgetPasswordActivity activity;
	ForgetPasswordEmailClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		AppManager.showToast("邮箱功能正在开发中...");
	}

}
