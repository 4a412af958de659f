/*
 * Handler on the ticket pack screen. Message 257 starts a delete of row arg1 of the current tab,
 * and message 2049 calls AppManager.clearPending.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.DownloadOrder;

final class TicketPackHandler extends Handler
{
    final TicketPackActivity activity;

    TicketPackHandler( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void handleMessage( Message message )
    {
        if ( 257 == message.what )
        {
            // The row index is kept in tabTypeA because TicketPackDeleteTask reads it there to
            // remove the row after a successful delete.
            activity.tabTypeA = message.arg1;
            TicketPackDeleteTask ticketpackdeletetask = new TicketPackDeleteTask( activity,
                    (byte) 0 );
            // Order matters: the delete task reads downID from the first element and downType from
            // the second.
            Integer ainteger[] = {
                    Integer.valueOf( ((DownloadOrder) activity.currentTab.tickets
                            .get( activity.tabTypeA )).getDownID() ),
                    Integer.valueOf( ((DownloadOrder) activity.currentTab.tickets
                            .get( activity.tabTypeA )).getDownType() )
            };
            ticketpackdeletetask.execute( ainteger );
        } else if ( message.what == 2049 )
            AppManager.clearPending();
    }
}
