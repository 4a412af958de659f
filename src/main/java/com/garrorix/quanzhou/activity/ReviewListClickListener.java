/*
 * Opens screen 45 for the merchant with iShowType 2 and a fixed title. The activity's loading
 * flag, the same one FavoriteTask flips, is passed as isAtt. The key here is "merId", not "merID"
 * as in the other listeners.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ReviewListClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    ReviewListClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("merId", this.activity.merId);
		bundle.putInt("iShowType", 2);
		bundle.putString("iShowTitle", "所有评论");
		bundle.putBoolean("isAtt", this.activity.loading);
		AppManager.INSTANCE.startActivityByIndex(45, bundle);
	}
}
