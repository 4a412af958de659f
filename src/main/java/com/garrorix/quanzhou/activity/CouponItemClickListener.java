/*
 * Opens the detail of a tapped coupon: the view's tag is its index into discountList's coupons,
 * and isWeb picks the target screen.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class CouponItemClickListener implements View.OnClickListener {

	CouponItemClickListener(BrandDiscountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Runs before the bundle is built, so the activity's bitmaps are recycled whichever screen
		// is opened.
		activity.recycleBitmaps();

		int position = ((Integer) view.getTag()).intValue();
		Bundle bundle = new Bundle();

		// isWeb 1 sends web_url and title to screen index 60; any other value sends coupID with
		// TICKET_FROM 8 to screen index 17.
		if (activity.discountList.getDiscountCouponsList()[position].isWeb == 1) {
			bundle.putString("web_url",
					activity.discountList.getDiscountCouponsList()[position].webUrl);
			bundle.putString("title",
					activity.discountList.getDiscountCouponsList()[position].title);
			AppManager.INSTANCE.startActivityByIndex(60, bundle);
		} else {
			bundle.putInt("coupID", activity.discountList.getDiscountCouponsList()[position].id);
			bundle.putInt("TICKET_FROM", 8);
			AppManager.INSTANCE.startActivityByIndex(17, bundle);
		}
	}

	final BrandDiscountActivity activity;
}
