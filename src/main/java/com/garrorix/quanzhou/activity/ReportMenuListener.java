/*
 * With user id 0, opens activity index 22 with no extras; otherwise shows a two-item list,
 * "merchant does not exist" and "other", whose chosen index, 0 or 1, goes to
 * activity.cancelClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ReportMenuListener implements View.OnClickListener{

	final MerchantDetailPCActivity activity;
	
	ReportMenuListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
			return;
		}
		String[] items = {"商户不存在","其他"};
		new AlertDialog.Builder(activity).setItems(items, activity.cancelClickListener).show();
	}
	
}
