/*
 * Reads the registration form and stops with a toast at the first failing check. Otherwise it
 * starts a RegisterTask with phone, password, invite and nickname, in that order.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.RegexValidator;

import java.io.UnsupportedEncodingException;

final class RegisterClickListener2 implements View.OnClickListener {
	final RegisterActivity activity;
	
	RegisterClickListener2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.phoneText = activity.phoneEdit.getText().toString().trim();
		// A phone field equal to this literal stops the flow with an empty toast.
		if ("\u70b9\u51fb\u83b7\u5f97\u638c\u53f7".equals(activity.phoneText)) {
			AppManager.showToast("");
			return;
		}
		activity.passwordText = activity.passwordEdit.getText().toString().trim();
		if (!RegexValidator.getInstance().matchesPattern(activity.passwordText)) {
			AppManager.showToast("\u5bc6\u7801\u75310~12\u4f4d\u82f1\u6587\u5b57\u6bcd\u6216\u6570\u5b57\u7ec4\u6210");
			return;
		}
		activity.inviteText = activity.inviteEdit.getText().toString().trim();
		activity.nicknameText = activity.nicknameEdit.getText().toString().trim();
		try {
			// The limit counts GBK bytes, not characters: six two-byte characters fit, but seven
			// do not. If GBK is unsupported, the check is skipped and registration goes ahead.
			if (activity.nicknameText.getBytes("GBK").length > 12) {
				AppManager.showToast("\u6635\u79f0\u957f\u5ea6\u8d85\u51fa\u9650\u5236", new Object[0]);
				return;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The order matters, because RegisterTask passes params[3] as the third argument and
		// params[2] as the fourth.
		new RegisterTask(activity, (byte)0).execute(new String[] {
				activity.phoneText,
				activity.passwordText,
				activity.inviteText,
				activity.nicknameText
		});
	}
}
