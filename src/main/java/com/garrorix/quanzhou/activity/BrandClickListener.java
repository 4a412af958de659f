/*
 * Opens the list of all branches of the shown merchant's brand, passing brandID and a fixed name.
 * If AppManager already holds an activity at index 24, it finishes GrouponContentActivity instead.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BrandClickListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    BrandClickListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        boolean flag;
        if(AppManager.INSTANCE.iAllActi.get(24) != null)
            flag = true;
        else
            flag = false;
        // Return to the already open branch list instead of opening another one
        if(flag)
            activity.finish();
        else
        {
            Bundle bundle = new Bundle();
            // Needs grouponBean and its nearbyMerchant to be loaded; GrouponContentTask shows this
            // button only when brandID is nonzero.
            bundle.putInt("brandID", activity.grouponBean.nearbyMerchant.brandID);
            bundle.putString("brandName", "所有分店");
            AppManager.INSTANCE.startActivityByIndex(24, bundle);
        }
    }
}
