/*
 * Opens the page behind the ticket's issuer: a merchant detail screen when the ticket has a
 * merchant ID, or the screen at index 50 when it has none.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * 商家介绍
 */
final class MerchantOrGrouponClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    MerchantOrGrouponClickListener(TicketGDetailActivity tdActivity) {
        this.activity = tdActivity;
    }

    @Override
    public final void onClick(View v) {
        // A positive merID opens index 11 with the merchant ID; merID 0 opens index 50 with
        // groupID and merchant name; a negative merID does nothing. Both branches pass pos 3.
        if (activity.ticketInfo.merID > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("merId", activity.ticketInfo.merID);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(11, bundle);

        } else if (activity.ticketInfo.merID == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("grouponID", activity.ticketInfo.groupID);
            bundle.putString("merName", activity.ticketInfo.mer);
            bundle.putInt("pos", 3);
            AppManager.INSTANCE.startActivityByIndex(50, bundle);
        }
    }
}
