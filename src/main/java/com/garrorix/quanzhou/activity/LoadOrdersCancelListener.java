/*
 * Cancels its LoadOrdersTask, with interruption allowed, when the user cancels the progress dialog
 * that task shows.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoadOrdersCancelListener implements DialogInterface.OnCancelListener {
    final LoadOrdersTask task;

    LoadOrdersCancelListener(LoadOrdersTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        task.cancel(true);
    }
}
