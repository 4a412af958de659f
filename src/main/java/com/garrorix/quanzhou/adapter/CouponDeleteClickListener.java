/*
 * Sends message code 1281 to the UserCouponsAdapter's handler, carrying the row position fixed at
 * bind time. obtainMessage makes that handler the target that sendToTarget uses.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.util.Log;
import android.view.View;

final class CouponDeleteClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Log.i("Orvane", "Del");
        Message msg = adapter.handler.obtainMessage();
        msg.what = 1281;
        msg.arg1 = position;
        msg.sendToTarget();
    }

    CouponDeleteClickListener(UserCouponsAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    final UserCouponsAdapter adapter;
    private final int position;
}
