/*
 * Starts the activity at index 44 with map_mode 2, show_holder false and the coordinates of the
 * first loaded branch of GrouponBranchActivity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;

final class MapClickListener
    implements android.view.View.OnClickListener
{

    final GrouponBranchActivity activity;

    MapClickListener(GrouponBranchActivity groupbranchactivity)
    {
        activity = groupbranchactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("map_mode", 2);
        bundle.putBoolean("show_holder", false);
        // Only the first branch is used. With a null or empty list both coordinates are sent as
        // 0.0, for example before MerchantListTask has added any branch.
        if(activity.branchList != null && activity.branchList.size() > 0)
        {
            bundle.putDouble("lng", ((Merchant)activity.branchList.get(0)).lng);
            bundle.putDouble("lat", ((Merchant)activity.branchList.get(0)).lat);
        } else
        {
            bundle.putDouble("lng", 0.0D);
            bundle.putDouble("lat", 0.0D);
        }
        AppManager.INSTANCE.startActivityByIndex(44, bundle);
    }
}
