/*
 * Starts the server-side password check for the ticket and closes the dialog, unless the stored
 * password text is empty.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class PasswordDialogOkListener implements DialogInterface.OnClickListener {
    final PasswordConfirmListener2 parentListener;

    PasswordDialogOkListener(PasswordConfirmListener2 confirmListener) {
        super();
        this.parentListener = confirmListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Empty text shows the password hint and leaves the dialog open.
        if ("".equals(parentListener.parentListener.outerActivity.passwordText)) {
            AppManager.showToast(parentListener.parentListener.outerActivity.getString(R.string.input_pwd_hint));
            return;
        }
        // The password is the task's only parameter, and the dialog is dismissed right after the
        // task is queued.
        new PasswordVerifyTask(parentListener.parentListener.outerActivity, (byte) 0).execute(new String[]{parentListener.parentListener.outerActivity.passwordText});
        dialog.dismiss();
    }
}
