/*
 * Closes the dialog and removes managed dialog 4674, so the next showDialog with that id rebuilds
 * it through onCreateDialog, the same end state AddSubItemsDialogListener leaves.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DismissRemoveDialogListener2 implements DialogInterface.OnClickListener {
    final MenuWaterActivity activity;

    DismissRemoveDialogListener2(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.removeDialog(4674);
    }
}
