/*
 * Opens the map screen at index 44 for the current menu results, passing map_mode 2 and go_act 58.
 * The results are handed over by storing the activity's resultItems list object in
 * AppManager.tempMerchantList.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

final class MerMenuMapButtonListener implements View.OnClickListener
{
	final MerMenuActivity activity;

	MerMenuMapButtonListener(MerMenuActivity paramMerMenuActivity)
	{
		this.activity = paramMerMenuActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		AppManager.tempMerchantList = (ArrayList)this.activity.resultItems;

		Bundle localBundle = new Bundle();
		localBundle.putInt("map_mode", 2);
		// The first merchant's position goes in lng and lat; with no results, both are 0.0.
		if ((null != AppManager.tempMerchantList) && (AppManager.tempMerchantList.size() > 0))
		{
			localBundle.putDouble("lng", ((Merchant)AppManager.tempMerchantList.get(0)).lng);
			localBundle.putDouble("lat", ((Merchant)AppManager.tempMerchantList.get(0)).lat);
		}
		else {

			localBundle.putDouble("lng", 0.0);
			localBundle.putDouble("lat", 0.0);
		}

		localBundle.putInt("go_act", 58);
		AppManager.INSTANCE.startActivityByIndex(44, localBundle);
	}
}
