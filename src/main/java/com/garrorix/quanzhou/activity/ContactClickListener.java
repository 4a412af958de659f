/*
 * Routes the contact button of GrouponContentActivity by login and phone state. With userID 0 it
 * opens the activity at index 22. With a null or empty tempText it opens index 34 for this deal.
 * Otherwise it shows a two-item dialog whose choices go to dialogListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class ContactClickListener
    implements android.view.View.OnClickListener
{

    final GrouponContentActivity activity;

    ContactClickListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(AppManager.INSTANCE.getUser().userID != 0)
        {
            // tempText is filled by GrouponContentTask from ctel; when it is absent, only the
            // index 34 screen is offered, without a dialog.
            if(activity.tempText == null || "".equals(activity.tempText))
            {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("merID", activity.grouponId);
                bundle1.putInt("objType", 22);
                bundle1.putString("objName", activity.merName);
                AppManager.INSTANCE.startActivityByIndex(34, bundle1);
                return;
            }
            String as[] = {
                "\u7559\u8A00", "\u62E8\u6253\u7535\u8BDD"
            };
            (new AlertDialog.Builder(activity)).setItems(as, activity.dialogListener).show();
            return;
        } else
        {
            AppManager.INSTANCE.startActivityByIndex(22, (Bundle)null);
            return;
        }
    }
}
