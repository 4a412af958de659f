/*
 * When a ticket is tapped, opens screen index 17 for a result with request code 1, passing the
 * tapped ticket's trade number under TICKET_DETAIL_PARAM_TRADENO.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.core.AppManager;

final class UnionTicketItemClickListener implements AdapterView.OnItemClickListener
{
    final UnionTicketActivity activity;

    UnionTicketItemClickListener(final UnionTicketActivity paramUnionTicketActivity)
    {
        this.activity = paramUnionTicketActivity;
    }
    
    @Override
    public final void onItemClick(final AdapterView paramAdapterView, final View paramView, final int paramInt, final long paramLong)
    {
        final Bundle bundle = new Bundle();
        // paramInt is used directly as an index into tickets, so list positions must map
        // one-to-one onto that list.
        bundle.putString("TICKET_DETAIL_PARAM_TRADENO", ((CouponDetail)this.activity.tickets.get(paramInt)).tradeNo);
        AppManager.INSTANCE.startActivityForResultByIndex(17, bundle, 1);
    }

}
