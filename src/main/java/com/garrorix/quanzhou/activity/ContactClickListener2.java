/*
 * For a logged-in user (userID not 0) it shows a list dialog whose taps go to the activity's
 * dialogListener2. A user with userID 0 is sent to screen 22 with no bundle.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ContactClickListener2 implements View.OnClickListener {
    final MerchantDetailActivity activity;

    ContactClickListener2(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		if (AppManager.INSTANCE.getUser().userID != 0) {
			String[] localArray;
			// The fourth item is added only when the merchant has a non-empty ctel, so the dialog
			// has three items otherwise. With a null merchant no dialog appears at all.
			if ((this.activity.detailData.merchant == null || this.activity.detailData.merchant.ctel == null) || "".equals(this.activity.detailData.merchant.ctel)) {
				if (this.activity.detailData.merchant != null) {
					localArray = new String[]{"商户不存在", "商家位置不对", "留言"};
					new AlertDialog.Builder(this.activity)
					.setItems(localArray, this.activity.dialogListener2)
					.show();
				}
			} else {
				localArray = new String[]{"商户不存在", "商家位置不对", "留言", "拨打电话"};
				new AlertDialog.Builder(this.activity)
				.setItems(localArray, this.activity.dialogListener2)
				.show();
			}
		} else {
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
		}
	}
}
