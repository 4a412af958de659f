/*
 * Opens screen 24 for the merchant's brandID, passing a fixed label as brandName rather than a
 * name taken from the merchant.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BrandBranchClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    BrandBranchClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("brandID", this.activity.detailData.merchant.brandID);
		bundle.putString("brandName", "所有分店");
		AppManager.INSTANCE.startActivityByIndex(24, bundle);
	}
}
