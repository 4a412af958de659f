/*
 * With user id 0, opens activity index 22 with no extras; otherwise lists four share choices whose
 * chosen index, 0 to 3, goes to activity.confirmClickListener. The array order fixes the index
 * each item reports.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ShareMenuListener implements View.OnClickListener{

	final MerchantDetailPCActivity activity;
	
	ShareMenuListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(AppManager.INSTANCE.getUser().userID==0){
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
			return;
		}
		String[] items = {"分享到新浪微博", "分享到腾讯微博", "分享到人人网", "短信分享"};
		new AlertDialog.Builder(activity).setItems(items, activity.confirmClickListener).show();
	}
	
}
