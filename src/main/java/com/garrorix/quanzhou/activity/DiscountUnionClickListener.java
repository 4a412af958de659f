/*
 * Click handler for BrandDiscountActivity. Once discountList is loaded, it frees the activity's
 * bitmaps and starts screen index 41 with the list's union ID under the key unionID. Before
 * loading, clicks are ignored.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class DiscountUnionClickListener implements View.OnClickListener {
	final BrandDiscountActivity activity;

	DiscountUnionClickListener(BrandDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.discountList != null) {
			activity.recycleBitmaps();
			Bundle b = new Bundle();
			b.putInt("unionID", activity.discountList.getUnionID());
			AppManager.INSTANCE.startActivityByIndex(41, b);
		}
	}
}
