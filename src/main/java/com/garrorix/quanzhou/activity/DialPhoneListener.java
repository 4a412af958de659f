/*
 * Opens the phone dialer for the nearby merchant of the loaded deal, or shows a toast when no
 * usable number exists.
 */
package com.garrorix.quanzhou.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class DialPhoneListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    DialPhoneListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        String s = activity.grouponBean.nearbyMerchant.tel;
        // Numbers of 7 characters or fewer count as missing, so 1234567 toasts while 12345678
        // dials. grouponBean and nearbyMerchant must already be set.
        if(s == null || s.length() <= 7)
        {
            AppManager appmanager = AppManager.INSTANCE;
            AppManager.showToast("暂无电话", new Object[0]);
            return;
        } else
        {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(s).toString()));
            activity.startActivity(intent);
            return;
        }
    }
}
