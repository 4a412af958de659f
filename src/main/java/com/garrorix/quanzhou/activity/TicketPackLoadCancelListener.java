/*
 * Cancel handler for the first-load progress dialog. Cancelling the dialog cancels the load task,
 * which then runs onCancelled and shows the load-failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

final class TicketPackLoadCancelListener implements OnCancelListener
{
    final TicketPackLoadTask task;

    TicketPackLoadCancelListener( TicketPackLoadTask ticketpackloadtask )
    {
        super();
        task = ticketpackloadtask;
    }

    @Override
    public final void onCancel( DialogInterface dialoginterface )
    {
        task.cancel( true );
    }
}
