/*
 * Click listener bound to a ticket pack activity. Its onClick body is empty, so a click on the
 * view changes nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TicketPackEmptyClickListener implements OnClickListener
{
    final TicketPackActivity activity;

    TicketPackEmptyClickListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onClick( View view )
    {
    }
}
