/*
 * Scroll listener for the ticket list. It shows the back-to-top button once the list has left its
 * first row. It starts the next page load when scrolling stops on the last loaded ticket.
 */
package com.garrorix.quanzhou.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class TicketPackScrollListener implements OnScrollListener
{
    final TicketPackActivity activity;

    TicketPackScrollListener( TicketPackActivity ticketpackactivity )
    {
        super();
        activity = ticketpackactivity;
    }

    @Override
    public final void onScroll( AbsListView abslistview, int i, int j, int k )
    {
        if ( activity.packList.getFooterViewsCount() > 0 )
        {
            // countA is the index of the last visible ticket: first visible plus visible count
            // minus one, and one less again for the footer. Example: first 5 and 10 visible gives
            // 13 with a footer and 14 without.
            activity.countA = i + j - 2;
            return;
        } else
        {
            activity.countA = i + j - 1;
            return;
        }
    }

    @Override
    public final void onScrollStateChanged( AbsListView abslistview, int i )
    {
        // The button's visibility changes only while the list is moving; state 0 is
        // SCROLL_STATE_IDLE.
        if ( i != 0 )
            if ( abslistview.getFirstVisiblePosition() == 0 )
                activity.topBtn.setVisibility( 8 );
            else if ( activity.topBtn.getVisibility() == 8 )
                activity.topBtn.setVisibility( 0 );
        activity.countB = activity.currentTab.tickets.size() - 1;
        // A load starts only when the list is idle, no load is running, the last visible row is
        // the last loaded ticket, and the server reports more tickets than are loaded.
        if ( !activity.loadingMore && activity.countA == activity.countB && i == 0 )
        {
            if ( activity.currentTab.tickets.size() < activity.currentTab.total )
            {
                activity.loadMoreBar.setVisibility( 0 );
                activity.loadMoreNull.setVisibility( 8 );
                // Set before execute so that later idle events do not start a second load.
                activity.loadingMore = true;
                TicketPackLoadTask ticketpackloadtask = new TicketPackLoadTask( activity, (byte) 0 );
                TicketTab aticketTab[] = {
                    activity.currentTab
                };
                ticketpackloadtask.execute( aticketTab );
                return;
            }
            return;
        } else
        {
            return;
        }
    }
}
