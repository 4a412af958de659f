/*
 * Turns the index chosen in the share list into an action. Indices 0 to 2 open activity index 39
 * with the merchant id, a share-type constant from AppManager, a dialog title and the merchant
 * name from topTitle. Index 3 opens the system SMS composer with a prefilled body. Other indices
 * do nothing.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class ShareOptionListener implements DialogInterface.OnClickListener {
	
	final MerchantDetailPCActivity activity;
	
	ShareOptionListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle;
		switch (which) {
		case 0:// 新浪
			bundle = new Bundle();
			bundle.putInt("merID", activity.merId);
			// The three web cases differ only in shareType and iTitle; the other extras are built
			// the same way.
			bundle.putInt("shareType", AppManager.SITE_SINA);
			bundle.putString("iTitle", "分享到新浪微博");
			bundle.putString("merName", activity.topTitle.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(39,bundle);
			break;
		case 1:// 腾讯
			bundle = new Bundle();
			bundle.putInt("merID", activity.merId);
			bundle.putInt("shareType", AppManager.SITE_QQ);
			bundle.putString("iTitle", "分享到腾讯微博");
			bundle.putString("merName", activity.topTitle.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(39,bundle);
			break;
		case 2:
			bundle = new Bundle();
			bundle.putInt("merID", activity.merId);
			bundle.putInt("shareType", AppManager.SITE_RENREN);
			bundle.putString("iTitle", "分享到人人网");
			bundle.putString("merName", activity.topTitle.getText().toString());
			AppManager.INSTANCE.startActivityByIndex(39,bundle);
			break;
			
		case 3:// 短信
			// "smsto:" with no number leaves the recipient for the user to enter.
			Uri smsToUri = Uri.parse("smsto:");
			Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			// The body joins two formatted strings: the first takes the merchant name and the
			// second the merchant id.
			mIntent.putExtra("sms_body", AppManager.INSTANCE.getFormattedString(R.string.send_msg_share,activity.topTitle.getText().toString())+ AppManager.INSTANCE.getFormattedString(R.string.send_msg_share2, activity.merId));
			activity.startActivity(mIntent);
			break;
		}
		
	}
}
