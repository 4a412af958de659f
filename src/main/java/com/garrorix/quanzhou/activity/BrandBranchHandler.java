/*
 * Handler bound to a BrandBranchActivity; handleMessage matches no message kind, so every message
 * takes the default branch, and any exception is printed and logged before the base Handler
 * handles the message.
 */
package com.garrorix.quanzhou.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BrandBranchHandler extends Handler {

    final BrandBranchActivity activity;

    BrandBranchHandler(BrandBranchActivity context) {
        activity = context;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error.merchantBrandDetail", e.toString());
        }
        super.handleMessage(msg);
    }
}
