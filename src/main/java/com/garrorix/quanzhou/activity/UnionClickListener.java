/*
 * Opens screen 41 for the merchant's unionID. When userID is 0 it opens screen 22 with the same
 * bundle instead, setting LOGIN_GO_ACTIVITY to 41 first. Nothing happens while detailData is null.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class UnionClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    UnionClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		if (this.activity.detailData != null) {
			Bundle bundle = new Bundle();
			if (AppManager.INSTANCE.getUser().userID == 0) {
				bundle.putInt("unionID", this.activity.detailData.merchant.unionID);
				AppManager.LOGIN_GO_ACTIVITY = 41;
				AppManager.INSTANCE.startActivityByIndex(22, bundle);
			} else {
				bundle.putInt("unionID", this.activity.detailData.merchant.unionID);
				AppManager.INSTANCE.startActivityByIndex(41, bundle);
			}
		}
	}
}
