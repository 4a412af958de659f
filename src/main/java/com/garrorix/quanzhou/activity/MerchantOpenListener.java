/*
 * Opens index 11 for the nearby merchant of the loaded deal and finishes GrouponContentActivity,
 * removing it from the back stack.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantOpenListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    MerchantOpenListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // Needs grouponBean.nearbyMerchant to be loaded.
        bundle.putInt("merId", activity.grouponBean.nearbyMerchant.id);
        AppManager.INSTANCE.startActivityByIndex(11, bundle);
        activity.finish();
    }
}
