/*
 * Routes taps on the merchant detail action buttons to other screens through
 * AppManager.startActivityByIndex. Each button is told apart by the Integer tag on its view, from
 * 0 to 3. The Bundle for each screen is built from the hosting MerchantDetailActivity's merId,
 * uploadPath and detailData. Tags 0 and 3 open a single item directly when the merchant has
 * exactly one coupon or group deal, and open a list otherwise.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Product;
import com.garrorix.quanzhou.core.AppManager;

final class ActionButtonClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    ActionButtonClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		Bundle bundle;
		// The tag must be an Integer or the cast throws; a tag outside 0 to 3 matches no branch
		// and does nothing.
		if (((Integer) v.getTag()).intValue() == 0) {
			// With coupNum 1 the only coupon is couponsList.get(0). An isWeb value of 1 opens
			// screen 60 with its webUrl and title, and any other value opens screen 17 with its id
			// and TICKET_FROM 11.
			if (this.activity.detailData.merchant.coupNum == 1) {
				bundle = new Bundle();
				if (((Product) this.activity.detailData.couponsList.get(0)).isWeb == 1) {
					bundle.putString("web_url", ((Product) this.activity.detailData.couponsList.get(0)).webUrl);
					bundle.putString("title", ((Product) this.activity.detailData.couponsList.get(0)).title);
					AppManager.INSTANCE.startActivityByIndex(60, bundle);
				} else {
					bundle.putInt("coupID", ((Product) this.activity.detailData.couponsList.get(0)).id);
					bundle.putInt("TICKET_FROM", 11);
					AppManager.INSTANCE.startActivityByIndex(17, bundle);
				}
				// Returning here stops the list screen 63 below from opening as well.
				return;
			}
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putString("merName", this.activity.uploadPath);
			AppManager.INSTANCE.startActivityByIndex(63, bundle);
		} else if (((Integer) v.getTag()).intValue() == 1) {
			bundle = new Bundle();
			bundle.putInt("merID", this.activity.merId);
			bundle.putString("merName", this.activity.uploadPath);
			AppManager.INSTANCE.startActivityByIndex(61, bundle);
		} else if (((Integer) v.getTag()).intValue() == 2) {
			Bundle bundle2 = new Bundle();
			bundle2.putInt("merID", this.activity.merId);
			bundle2.putInt("act_from_key", 11);
			// A userID of 0 means no user is logged in, so screen 22 opens instead;
			// LOGIN_GO_ACTIVITY records 58 as the screen to reach after it.
			if (AppManager.INSTANCE.getUser().userID == 0) {
				AppManager.LOGIN_GO_ACTIVITY = 58;
				AppManager.INSTANCE.startActivityByIndex(22, bundle2);
				return;
			}
			AppManager.INSTANCE.startActivityByIndex(58, bundle2);
		} else if (((Integer) v.getTag()).intValue() == 3) {
			Bundle bundle3;
			// A groupNum of 1 with a non-empty g800Url opens that URL on screen 60, and with an
			// empty or null g800Url opens screen 48 with groupID. Any other groupNum opens screen
			// 47 for the merchant with isGroup 1.
			if (this.activity.detailData.merchant.groupNum == 1) {
				if (this.activity.detailData.merchant.g800Url != null && this.activity.detailData.merchant.g800Url.length() != 0) {
					bundle3 = new Bundle();
					bundle3.putString("web_url", this.activity.detailData.merchant.g800Url);
					bundle3.putString("title", this.activity.detailData.merchant.name);
					AppManager.INSTANCE.startActivityByIndex(60, bundle3);
					return;
				}
				bundle3 = new Bundle();
				bundle3.putInt("grouponID", this.activity.detailData.merchant.groupID);
				AppManager.INSTANCE.startActivityByIndex(48, bundle3);
				return;
			}
			bundle3 = new Bundle();
			bundle3.putInt("merID", this.activity.merId);
			bundle3.putInt("isGroup", 1);
			AppManager.INSTANCE.startActivityByIndex(47, bundle3);
		}
	}
}
