/*
 * Switches the ticket list to usedTab. It points the adapter at that tab's tickets, redraws the
 * tabs, shows the footer's end state and scrolls to the top.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class TicketPackTabBListener implements OnClickListener
{
    final TicketPackActivity activity;

    TicketPackTabBListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onClick( View view )
    {
        activity.currentTab = activity.usedTab;
        activity.packAdapter.setCoupons( activity.currentTab.tickets );
        activity.packAdapter.notifyDataSetChanged();
        activity.refreshTabs();
        activity.loadMoreBar.setVisibility( 8 );
        activity.loadMoreNull.setVisibility( 0 );
        activity.packList.setSelection( 0 );
        // needsRefresh stays true from construction or reset until a load finishes, so the tab is
        // fetched once. If the last load failed, only the view above is shown and updateEmptyView
        // is not called.
        if ( activity.currentTab.needsRefresh )
        {
            TicketPackLoadTask ticketpackloadtask = new TicketPackLoadTask( activity, (byte) 0 );
            TicketTab aticketTab[] = {
                activity.currentTab
            };
            ticketpackloadtask.execute( aticketTab );
        } else if ( !activity.currentTab.loadFailed )
        {
            activity.updateEmptyView();
            return;
        }
    }
}
