/*
 * Starts screen index 17 for the tapped row of TicketList2MerActivity's item list, passing that
 * item's downID under the "TICKET_DETAIL_PARAM_DOWNID" key.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.DownloadItem;
import com.garrorix.quanzhou.core.AppManager;

/**
 * ItemClickListener: 团购券点击响应事件
 */
final class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final TicketList2MerActivity activity;

    TicketItemClickListener(TicketList2MerActivity ticketList2MerActivity) {
        this.activity = ticketList2MerActivity;
    }


    /**
     * @see AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // Positions outside the items list are ignored, so a click with no matching item, or on an
        // empty list, starts nothing.
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("TICKET_DETAIL_PARAM_DOWNID", ((DownloadItem) activity.items.get(position)).downID);
        AppManager.INSTANCE.startActivityByIndex(17, bundle);
    }
}
