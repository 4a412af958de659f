/*
 * Closes the password dialog when its cancel button is clicked, by delegating to
 * DialogDismissListener with the negative-button code -2.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.view.View;

final class PasswordDialogCancelListener implements View.OnClickListener {
    final PasswordDialogOpener parentListener;
    private final Dialog dialog;

    PasswordDialogCancelListener(PasswordDialogOpener opener, Dialog dialog) {
        super();
        this.parentListener = opener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new DialogDismissListener(this).onClick(this.dialog, -2);
    }
}
