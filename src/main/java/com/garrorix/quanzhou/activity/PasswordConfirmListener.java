/*
 * Starts password verification for the ticket detail screen, reaching the activity through the
 * PasswordClickListener that created it.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class PasswordConfirmListener implements DialogInterface.OnClickListener {
	
	final PasswordClickListener listener;
	
	PasswordConfirmListener(PasswordClickListener paramDialo) {
		this.listener = paramDialo;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// An empty saved password shows the input hint toast; otherwise VerifyPasswordTask runs
		// with the password as its only argument. The dialog and button arguments are ignored.
		if ("".equals(listener.activity.passwordText)) {
			AppManager.showToast(
					listener.activity.getString(R.string.input_pwd_hint), new Object[0]);
		} else {
			new VerifyPasswordTask(listener.activity, (byte) 0)
					.execute(new String[] { listener.activity.passwordText });
		}
	}
}
