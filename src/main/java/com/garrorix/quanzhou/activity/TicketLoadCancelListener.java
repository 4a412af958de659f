/*
 * Cancels the ticket load task when its progress dialog is cancelled, and asks for the task's
 * thread to be interrupted.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class TicketLoadCancelListener implements DialogInterface.OnCancelListener {
    final TicketLoadTask task;

    TicketLoadCancelListener(TicketLoadTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
