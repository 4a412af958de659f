/*
 * Cancel handler for the delete progress dialog. Cancelling the dialog cancels the delete task
 * with interruption allowed, so the task's onPostExecute does not run.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class TicketPackDeleteCancelListener implements OnCancelListener
{
    final TicketPackDeleteTask task;

    TicketPackDeleteCancelListener( TicketPackDeleteTask ticketpackdeletetask )
    {
        super();
        task = ticketpackdeletetask;
    }

    @Override
    public final void onCancel( DialogInterface dialoginterface )
    {
        task.cancel( true );
    }
}
