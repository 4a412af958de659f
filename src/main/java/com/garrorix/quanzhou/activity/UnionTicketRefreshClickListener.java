package com.garrorix.quanzhou.activity;

import android.view.View;

final class UnionTicketRefreshClickListener implements View.OnClickListener
{
    final UnionTicketActivity activity;

    UnionTicketRefreshClickListener(final UnionTicketActivity paramUnionTicketActivity)
    {
        this.activity = paramUnionTicketActivity;
    }

    @Override
    public final void onClick(final View paramView)
    {
        // toggleEditMode() runs before notifyDataSetChanged so the list redraws with the refreshed data.
        this.activity.adapter.toggleEditMode();
        this.activity.adapter.notifyDataSetChanged();
    }


}
