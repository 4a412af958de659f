/*
 * Handles messages for TicketList2MerActivity; no message code has its own case, so every message
 * falls to the default branch and then to Handler's own handling.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 事件处理
 */
final class MerchantBrandHandler extends Handler {
    final TicketList2MerActivity activity;

    MerchantBrandHandler(TicketList2MerActivity ticketList2MerActivity) {
        this.activity = ticketList2MerActivity;
    }

    /**
     * @see Handler#handleMessage(Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        try {

            switch (msg.what) {
                default:
                    break;
            }
        } catch (final Exception e) {

            // An exception is printed and logged with its text, and the base handleMessage call
            // still runs afterwards.
            e.printStackTrace();
            Log.e("error.merchantBrandDetail", e.toString());
        }
        super.handleMessage(msg);
    }
}
