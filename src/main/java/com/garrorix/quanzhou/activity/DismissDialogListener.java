/*
 * Dialog button handler for GrouponContentActivity that dismisses the dialog, whichever button was
 * pressed, and does nothing else.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final GrouponContentActivity activity;

    DismissDialogListener(GrouponContentActivity grouponcontentactivity)
    {
        activity = grouponcontentactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
