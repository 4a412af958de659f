/*
 * Opens the detail screen for a tapped ticket, chosen by the ticket's downType. Type 12 sends its
 * trade number to screen 17, type 23 sends its downID to screen 51, and any other type does
 * nothing. Both screens are started for a result with request code 1.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.model.DownloadOrder;

final class TicketPackItemClickListener implements OnItemClickListener
{
    final TicketPackActivity activity;

    TicketPackItemClickListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onItemClick( AdapterView adapterview, View view, int i, long l )
    {
        DownloadOrder downloadorder = (DownloadOrder) ((Adapter) adapterview.getAdapter())
                .getItem( i );
        // The adapter may return null, for example for a footer row, and then the tap is ignored.
        if ( downloadorder == null )
        {
            return;
        }
        Bundle bundle = new Bundle();
        if ( 12 == downloadorder.getDownType() )
        {
            bundle.putString( "TICKET_DETAIL_PARAM_TRADENO", downloadorder.getTradeNo() );
            // tabTypeB keeps the tapped row index while the detail screen is open.
            activity.tabTypeB = i;
            AppManager.INSTANCE.startActivityForResultByIndex( 17, bundle, 1 );
            return;
        }
        if ( 23 == downloadorder.getDownType() )
        {
            bundle.putInt( "TICKET_DETAIL_PARAM_DOWNID", downloadorder.getDownID() );
            activity.tabTypeB = i;
            AppManager.INSTANCE
                    .startActivityForResultByIndex( 51, bundle, 1 );
            return;
        } else
        {
            return;
        }
    }
}
