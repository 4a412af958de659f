/*
 * Opens the merchant page for a tapped result row. It passes that merchant's id under "merID" to
 * the screen at index 58.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

final class MerMenuItemClickListener
implements AdapterView.OnItemClickListener
{
	final MerMenuActivity activity;

	MerMenuItemClickListener(MerMenuActivity paramMerMenuActivity)
	{
		this.activity = paramMerMenuActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// Positions at or past the list size are ignored; for example, with 20 items, position 20
		// does nothing, so no lookup runs out of range.
		if ((this.activity.resultItems != null) && (this.activity.resultItems.size() != 0) && (paramInt < this.activity.resultItems.size()))
		{
			Bundle localBundle = new Bundle();//进入到商户界面
			localBundle.putInt("merID", ((Merchant)this.activity.resultItems.get(paramInt)).id);
			AppManager.INSTANCE.startActivityByIndex(58, localBundle);
		}
	}
}
