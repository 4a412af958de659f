/*
 * Posts message 4946 to the login activity's handler when the confirm button of the unbind dialog
 * is pressed.
 */
package com.garrorix.quanzhou.auth;

import android.content.DialogInterface;
import android.os.Message;

final class UnbindDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = new Message();
		msg.what = 4946;
		WeiboLoginHelper.activity.handler.sendMessage(msg);
	}

}
