/*
 * Dialog button handler that only closes the dialog, without calling removeDialog as
 * DismissRemoveDialogListener2 does.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final MenuWaterActivity activity;

    DismissDialogListener3(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
