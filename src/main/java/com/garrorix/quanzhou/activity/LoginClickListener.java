/*
 * Reads the trimmed account and password from OtherLoginActivity and starts LoginTask with them.
 * When the account is empty, it shows a toast naming the site from the extras instead.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class LoginClickListener implements android.view.View.OnClickListener {
	final OtherLoginActivity activity;

	LoginClickListener(OtherLoginActivity otherloginactivity) {
		activity = otherloginactivity;
	}

	public void onClick(View view) {
		activity.handNo = activity.handNoEdit.getText().toString().trim();
		// Only the account is required, and the password is sent even when empty.
		if(activity.handNo == null || "".equals(activity.handNo)) {
			AppManager.showToast((new StringBuilder()).append("请输入").append(activity.extras.getString("siteName")).append("帐号").toString(), new Object[0]);
			return;
		}
		// Both values are stored on the activity as well as passed to the task in
		// account-then-password order.
		activity.password = activity.passwordEdit.getText().toString().trim();
		(new LoginTask(activity, (byte)0)).execute(new String[] {
			activity.handNo, activity.password
		});
	}
}
