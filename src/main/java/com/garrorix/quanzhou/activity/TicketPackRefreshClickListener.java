/*
 * Click handler that switches the ticket adapter in or out of edit mode with toggleEditMode, then
 * notifies the list so every row is redrawn in the new mode.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TicketPackRefreshClickListener implements OnClickListener
{
    final TicketPackActivity activity;

    TicketPackRefreshClickListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onClick( View view )
    {
        activity.packAdapter.toggleEditMode();
        activity.packAdapter.notifyDataSetChanged();
    }
}
