/*
 * Handles the chosen share option by index. Indexes 0 to 2 open the share activity at index 39 for
 * Sina Weibo, Tencent Weibo or Renren; index 3 opens the SMS composer with a message holding the
 * user's hand number. Each handled branch then dismisses the dialog, and any other index does
 * nothing.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener for share chooser menu in more setting page.
 * 
 */
final class ShareMenuItemListener implements DialogInterface.OnClickListener {

	final MoreSetActivity activity;

	ShareMenuItemListener(MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Bundle shareBundle = null;
		switch (which) {
		case 0:
			shareBundle = new Bundle();
			// Every site case passes merID -1 and an empty merName; only shareType and iTitle
			// differ among cases 0 to 2.
			shareBundle.putInt("merID", -1);
			shareBundle.putInt("shareType", AppManager.SITE_SINA);
			shareBundle.putString("iTitle", "新浪微博推荐");
			shareBundle.putString("merName", "");
			AppManager.INSTANCE.startActivityByIndex(39,
					shareBundle);
			dialog.dismiss();
			break;
		case 1:
			shareBundle = new Bundle();
			shareBundle.putInt("merID", -1);
			shareBundle.putInt("shareType", AppManager.SITE_QQ);
			shareBundle.putString("iTitle", "腾讯微博推荐");
			shareBundle.putString("merName", "");
			AppManager.INSTANCE.startActivityByIndex(39,
					shareBundle);
			dialog.dismiss();
			break;
		case 2:
			shareBundle = new Bundle();
			shareBundle.putInt("merID", -1);
			shareBundle.putInt("shareType", AppManager.SITE_RENREN);
			shareBundle.putString("iTitle", "人人网推荐");
			shareBundle.putString("merName", "");
			AppManager.INSTANCE.startActivityByIndex(39,
					shareBundle);
			dialog.dismiss();
			break;
		case 3: // short message sharing
			// ACTION_VIEW with the type "vnd.android-dir/mms-sms" targets the messaging app. The
			// body is the send_msg resource formatted with the hand number as its single argument.
			Intent arg = new Intent(Intent.ACTION_VIEW);
			arg.putExtra(
					"sms_body",
					AppManager.INSTANCE.getFormattedString(R.string.send_msg,
							new Object[] { AppManager.INSTANCE.getUser().handNo }));
			arg.setType("vnd.android-dir/mms-sms");
			activity.startActivity(arg);
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
