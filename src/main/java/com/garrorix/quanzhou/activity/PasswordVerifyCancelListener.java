/*
 * Cancels the running password check when its progress dialog is cancelled, and asks for the
 * task's thread to be interrupted.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class PasswordVerifyCancelListener implements DialogInterface.OnCancelListener {
    final PasswordVerifyTask task;

    PasswordVerifyCancelListener(PasswordVerifyTask verifyTask) {
        super();
        this.task = verifyTask;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.task.cancel(true);
    }
}
