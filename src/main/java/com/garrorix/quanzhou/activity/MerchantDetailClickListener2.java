/*
 * Opens screen index 11, the merchant detail, for the ticket's nearby store by passing that
 * store's id under the "merId" key.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * 打开附近门店的商家详情
 */
final class MerchantDetailClickListener2 implements View.OnClickListener {
    final TicketGDetailActivity activity;

    MerchantDetailClickListener2(TicketGDetailActivity tdActivity) {
        this.activity = tdActivity;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // ticketInfo and its nearMerchant must be loaded before this click.
        bundle.putInt("merId", activity.ticketInfo.nearMerchant.id);
        AppManager.INSTANCE.startActivityByIndex(11, bundle);
    }
}
