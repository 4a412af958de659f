/*
 * Acts on the share dialog's choice. Items 0 and 1 open activity 39 with shareType SITE_SINA or
 * SITE_QQ, merID -1, and empty title and name. Item 2 opens an SMS composer with a prefilled body.
 * Each handled item dismisses the dialog; any other index does nothing.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.quanzhou.R;

final class ShareDialogListener implements DialogInterface.OnClickListener {

	final AppManager owner;

	ShareDialogListener(AppManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bundle _params = null;
		/** 选择分享平台 */
		switch (which) {
		case 0: // 新浪微博
			_params = new Bundle();
			_params.putInt("merID", -1);
			_params.putInt("shareType", AppManager.SITE_SINA); // 分享平台
			_params.putString("iTitle", ""); // 标题
			_params.putString("merName", "");
			owner.startActivityByIndex(39, _params);
			dialog.dismiss();
			break;
		case 1: // 腾讯微博
			_params = new Bundle();
			_params.putInt("merID", -1);
			_params.putInt("shareType", AppManager.SITE_QQ); // 分享平台
			_params.putString("iTitle", ""); // 标题
			_params.putString("merName", "");
			owner.startActivityByIndex(39, _params);
			dialog.dismiss();
			break;
		case 2: // 发给好友
			Intent msgIntent = new Intent(Intent.ACTION_VIEW);
			String defMessage = owner.getCurrentActivity().getString(R.string.send_msg2);
			// A null or empty handNo gives the fixed send_msg2 text. Otherwise send_msg is
			// formatted with handNo.
			msgIntent.putExtra("sms_body", (owner.iUser.handNo == null || owner.iUser.handNo.length() == 0) ? defMessage :
					owner.getFormattedString(R.string.send_msg, new Object[]{owner.iUser.handNo}));
			// ACTION_VIEW with this MIME type asks the platform for an SMS app, which reads the
			// body from the sms_body extra.
			msgIntent.setType("vnd.android-dir/mms-sms");
			owner.getCurrentActivity().startActivity(msgIntent);
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
