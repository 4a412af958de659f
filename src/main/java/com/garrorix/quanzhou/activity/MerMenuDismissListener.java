/*
 * Runs when the merchant menu's popup closes. It resets both filter tabs to their stateful
 * background and hides the cover layout that blocks the screen while the popup is shown.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.garrorix.quanzhou.R;

/**
 * <p>
 * Title: 商家菜单页关闭弹出框监听器
 * </p>
 * <p>
 * Description:mermenuactivity
 * </p>
 */
final class MerMenuDismissListener implements PopupWindow.OnDismissListener
{

	final MerMenuActivity activity;

	MerMenuDismissListener(MerMenuActivity mermenuactivity)
	{
		this.activity = mermenuactivity;
	}

	@Override
	public final void onDismiss()
	{
		// Both tabs are reset because either toggle may have given its tab the pressed background.
		activity.tabOneView
				.setBackgroundResource(R.drawable.btn_menu_stateful);
		activity.tabTwoView
				.setBackgroundResource(R.drawable.btn_menu_stateful);
		this.activity.popCoverLayout.setVisibility(View.GONE);
	}
}
