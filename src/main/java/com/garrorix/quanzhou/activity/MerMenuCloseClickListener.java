/*
 * Closes the merchant menu screen's filter popup when clicked. filterPopup must already exist,
 * because it is not null-checked.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * <p>
 * Title: 关闭弹出分类的监听器
 * </p>
 * <p>
 * Description:MerMenuActivity
 * </p>
 */
final class MerMenuCloseClickListener implements View.OnClickListener
{

	final MerMenuActivity activity;

	MerMenuCloseClickListener(MerMenuActivity mermenuactivity)
	{
		this.activity = mermenuactivity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.filterPopup.dismiss();
	}
}
