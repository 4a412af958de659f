/*
 * Hands the order of GrouponBuyActivity to the activity at index 18. The Bundle carries the
 * source, deal id, unit price, object type 22, chosen quantity, subject and body, plus the
 * PAYMENT_WP and PAYMENT_SP values.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class PaymentClickListener
    implements android.view.View.OnClickListener
{

    final GrouponBuyActivity activity;

    PaymentClickListener(GrouponBuyActivity grouponbuyactivity)
    {
        activity = grouponbuyactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("PAYMENT_FROM", activity.paymentFrom);
        bundle.putInt("PAYMENT_OBJID", activity.grouponId);
        bundle.putInt("PAYMENT_PARAM_PRICE", activity.price);
        bundle.putInt("PAYMENT_OBJTYPE", 22);
        // purchaseNum is the count that the quantity buttons adjust.
        bundle.putInt("PAYMENT_OBJCOUNT", activity.purchaseNum);
        bundle.putString("PAYMENT_PARAM_SUBJECT", activity.title);
        bundle.putString("PAYMENT_PARAM_BODY", activity.detail);
        bundle.putInt("PAYMENT_WP", activity.paymentWp);
        bundle.putInt("PAYMENT_SP", activity.paymentSp);
        AppManager.INSTANCE.startActivityByIndex(18, bundle);
    }
}
