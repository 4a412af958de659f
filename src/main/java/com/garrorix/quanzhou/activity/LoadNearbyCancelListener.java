/*
 * Cancels its LoadNearbyTask, with interruption allowed, when the user cancels the progress dialog
 * showing that task.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoadNearbyCancelListener implements DialogInterface.OnCancelListener {
    final LoadNearbyTask task;

    LoadNearbyCancelListener(final LoadNearbyTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        task.cancel(true);
    }
}
