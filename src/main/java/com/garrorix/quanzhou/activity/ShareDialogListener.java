/*
 * Handles three share choices for the merchant. Items 0 and 1 open screen 39 with shareType
 * SITE_SINA or SITE_QQ, a title and the merchant name from titleView. Item 2 opens the messaging
 * app.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class ShareDialogListener implements DialogInterface.OnClickListener {
    final MerchantDetailActivity activity;

    ShareDialogListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		Bundle bundle;
		switch (which) {
		case 0:
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putInt("shareType", AppManager.SITE_SINA);
			bundle.putString("iTitle", "分享到新浪微博");
			bundle.putString("merName", this.activity.titleView.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(39, bundle);
			break;
		case 1:
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putInt("shareType", AppManager.SITE_QQ);
			bundle.putString("iTitle", "分享到腾讯微博");
			bundle.putString("merName", this.activity.titleView.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(39, bundle);
			break;
		case 2:
			// "smsto:" with no number opens messaging with no recipient. The body joins
			// send_msg_share formatted with the merchant name and send_msg_share2 formatted with
			// merId; for merId 42, 42 is the argument given to the second string.
			intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
			intent.putExtra("sms_body", AppManager.INSTANCE.getFormattedString(R.string.send_msg_share, new Object[]{this.activity.titleView.getText().toString()})+AppManager.INSTANCE.getFormattedString(R.string.send_msg_share2, new Object[]{Integer.valueOf(activity.merId)}));
			this.activity.startActivity(intent);
			break;
		}
	}
}
