/*
 * Acts on a dialog item choice. Item 0 opens index 34 with the deal id, type 22 and the merchant
 * name. Item 1 opens the dialer with tempText. Each of these then dismisses the dialog.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class ContentDialogItemListener
    implements android.content.DialogInterface.OnClickListener
{

    final GrouponContentActivity activity;

    ContentDialogItemListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        // Any other index returns and leaves the dialog open.
        default:
            return;

        case 0:
            Bundle bundle = new Bundle();
            bundle.putInt("merID", activity.grouponId);
            bundle.putInt("objType", 22);
            bundle.putString("objName", activity.merName);
            AppManager.INSTANCE.startActivityByIndex(34, bundle);
            dialog.dismiss();
            return;

        case 1:
            // ACTION_DIAL only prefills the number and needs no call permission; for example,
            // tempText 5551234 becomes tel:5551234.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder("tel:")).append(activity.tempText).toString()));
            activity.startActivity(intent);
            dialog.dismiss();
            break;
        }
    }
}
