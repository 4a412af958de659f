/*
 * On click, scrolls the merchant result list back to the top and hides the button the scroll
 * listener shows away from the top.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class MerMenuHideBannerListener implements View.OnClickListener
{
	final MerMenuActivity activity;

	MerMenuHideBannerListener(MerMenuActivity mermenuactivity)
	{
		this.activity = mermenuactivity;
	}

	@Override
	public final void onClick(View view)
	{
		LoadController.scrollToTop(this.activity.resultListView);
		this.activity.topButton.setVisibility(View.GONE);
	}
}
