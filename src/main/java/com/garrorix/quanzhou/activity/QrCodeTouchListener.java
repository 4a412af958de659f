/*
 * Swaps the QR-code button icon to its pressed image on touch down and back again on touch up,
 * using the activity's isUseSure flag as the pressed mark.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

import com.garrorix.quanzhou.R;

final class QrCodeTouchListener implements View.OnTouchListener {
    final TicketDetailActivity_bak outerActivity;

    QrCodeTouchListener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; no other action changes the icon.
        if (motionEvent.getAction() == 0) {
            if (!this.outerActivity.isUseSure) {
                this.outerActivity.zxingButtonIcon.setImageDrawable(this.outerActivity.getResources().getDrawable(R.drawable.erweima_c));
                this.outerActivity.isUseSure = true;
            }
        } else if (motionEvent.getAction() == 1) {
            this.outerActivity.zxingButtonIcon.setImageDrawable(this.outerActivity.getResources().getDrawable(R.drawable.erweima));
            this.outerActivity.isUseSure = false;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
