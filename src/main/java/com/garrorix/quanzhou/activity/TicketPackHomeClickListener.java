/*
 * Home button handler. It first sets AppManager's static goFrist and isGoHome flags, then asks
 * AppManager to start the screen with index 1 and no bundle of extras.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.garrorix.quanzhou.core.AppManager;

final class TicketPackHomeClickListener implements OnClickListener
{
    final TicketPackActivity activity;

    TicketPackHomeClickListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onClick( View view )
    {
        AppManager.goFrist = true;
        AppManager.isGoHome = true;
        AppManager.INSTANCE.startActivityByIndex( 1, (Bundle) null );
    }
}
