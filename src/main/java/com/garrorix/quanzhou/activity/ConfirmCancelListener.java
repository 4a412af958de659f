/*
 * Cancels a running PasswordConfirmTask, with interruption allowed, when its progress dialog is
 * cancelled; the task registers this listener itself in onPreExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

/**
 * ConfirmAsyncTask: Cancel listener
 */
final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    final PasswordConfirmTask task;

    ConfirmCancelListener(PasswordConfirmTask task) {
        this.task = task;
    }

    /**
     * 取消确认任务
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
