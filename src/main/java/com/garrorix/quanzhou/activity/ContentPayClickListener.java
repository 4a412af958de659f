/*
 * Starts buying the loaded deal, packing into a Bundle the values that GrouponContentTask copied
 * into GrouponContentActivity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ContentPayClickListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    ContentPayClickListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Does nothing until GrouponContentTask has stored a detail with a nonzero id.
        if(activity.grouponBean != null && activity.grouponBean.id != 0)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("PAYMENT_FROM", 260);
            bundle.putString("title", activity.note);
            bundle.putInt("price", activity.price);
            // count holds the deal id, copied from grouponBean.id.
            bundle.putInt("id", activity.count);
            bundle.putString("detail", activity.intro);
            bundle.putInt("PAYMENT_WP", activity.currPrice);
            bundle.putInt("PAYMENT_SP", activity.oldPrice);
            // A logged-out user goes to index 22 with LOGIN_GO_ACTIVITY set to 49 and the same
            // bundle. A logged-in user reaches index 49 only when price is nonzero.
            if(AppManager.INSTANCE.getUser().userID== 0)
            {
                AppManager.LOGIN_GO_ACTIVITY = 49;
                AppManager.INSTANCE.startActivityByIndex(22, bundle);
            } else
            if(activity.price != 0)
                AppManager.INSTANCE.startActivityByIndex(49, bundle);
        }
    }
}
