/*
 * Click handler for the back-to-top button. It scrolls the ticket list to its top through
 * LoadController, then hides the button with value 8 (View.GONE) because the first row is now
 * showing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.core.LoadController;

final class TicketPackDismissListener implements OnClickListener
{
    final TicketPackActivity activity;

    TicketPackDismissListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onClick( View view )
    {
        LoadController.scrollToTop( activity.packList );
        activity.topBtn.setVisibility( 8 );
    }
}
