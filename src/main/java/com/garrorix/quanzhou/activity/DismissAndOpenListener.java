/*
 * Dialog button handler for GrouponContentActivity. Whichever button is pressed, it closes the
 * dialog and then opens the activity at index 4 with no extras.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.garrorix.quanzhou.core.AppManager;

final class DismissAndOpenListener
    implements android.content.DialogInterface.OnClickListener
{

    final GrouponContentActivity activity;

    DismissAndOpenListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        AppManager.INSTANCE.startActivityByIndex(4, (Bundle)null);
    }
}
