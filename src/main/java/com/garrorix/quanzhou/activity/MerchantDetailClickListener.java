/*
 * Chooses the target of the merchant section by the payment value, which GrouponContentTask sets
 * from the detail's merID.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerchantDetailClickListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    MerchantDetailClickListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A positive value opens index 11 with that value as merId, and zero opens index 50 with
        // the deal id and merchant name. A negative value such as -1 does nothing.
        if(activity.payment > 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("merId", activity.payment);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(11, bundle);
        } else
        if(activity.payment == 0)
        {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("grouponID", activity.grouponId);
            bundle1.putString("merName", activity.merName);
            bundle1.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(50, bundle1);
            return;
        }
    }
}
