/*
 * Cancels the owning LoadDetailTask, with interruption allowed, when its progress dialog is
 * cancelled, which makes the task run onCancelled instead of onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

/**
 * LoadAsyncTask: 取消响应
 */
final class LoadCancelListener implements DialogInterface.OnCancelListener {
    final LoadDetailTask task;

    LoadCancelListener(LoadDetailTask task) {
        this.task = task;
    }

    /**
     * @see DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
