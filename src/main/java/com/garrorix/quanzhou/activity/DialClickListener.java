/*
 * Opens the system dialer prefilled with the merchant's tel, or shows a toast when there is no
 * usable number.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class DialClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    DialClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		String telPhone = this.activity.detailData.merchant.tel;
		// A number of 7 characters or fewer counts as missing: "1234567" gets the toast and
		// "12345678" is dialed. ACTION_DIAL only fills in the dialer and places no call.
		if (telPhone == null || telPhone.length() <= 7) {
			AppManager.showToast("暂无电话", new Object[0]);
		} else {
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder("tel:").append(telPhone).toString()));
			this.activity.startActivity(intent);
		}
	}
}
