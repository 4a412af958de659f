/*
 * Handles clicks on BrandDiscountActivity's discount entries: it frees the activity's bitmaps,
 * then opens activity index 62 with the clicked entry's id and the brand name.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BrandDiscountClickListener implements View.OnClickListener
{
	BrandDiscountClickListener(final BrandDiscountActivity activity)
	{
		this.activity = activity;
	}

	final BrandDiscountActivity activity;

	@Override
	public final void onClick(View v)
	{
		activity.recycleBitmaps();
		// The clicked view's tag must be an Integer index into getCardVIPList().
		int idx = ((Integer) v.getTag()).intValue();
		Bundle bundle = new Bundle();
		bundle.putSerializable("discID", activity.discountList.getCardVIPList()[idx].id);
		bundle.putString("merName", activity.discountList.getBrandName());
		AppManager.INSTANCE.startActivityByIndex(62, bundle);
	}
}
