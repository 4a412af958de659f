/*
 * Dismisses whatever dialog it is given, regardless of which button was pressed; the stored parent
 * listener is never consulted.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final PasswordDialogCancelListener parentListener;

    DialogDismissListener(PasswordDialogCancelListener cancelListener) {
        super();
        this.parentListener = cancelListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
