/*
 * Paging state for one tab of the ticket pack screen: the loaded tickets, the next offset to
 * request (starting at 1), the server's total and flags for a pending first load and a failed last
 * load. reset restores the state of a new tab but leaves loadFailed as it was.
 */
package com.garrorix.quanzhou.activity;

import java.util.ArrayList;
import java.util.List;

final class TicketTab
{
    int categoryId;

    boolean loadFailed;

    List tickets;

    int offset;

    int subCategoryId;

    int total;

    boolean needsRefresh;

    final TicketPackActivity activity;

    public TicketTab( TicketPackActivity ticketpackactivity, int i, int j )
    {
        activity = ticketpackactivity;
        tickets = new ArrayList();
        offset = 1;
        needsRefresh = true;
        categoryId = i;
        subCategoryId = j;
    }

    public final void reset()
    {
        offset = 1;
        total = 0;
        needsRefresh = true;
        tickets.clear();
    }
}
