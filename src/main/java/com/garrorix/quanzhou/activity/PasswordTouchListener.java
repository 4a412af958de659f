package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

import com.garrorix.quanzhou.R;

/**
 * The password button and the QR button share isUseSure, so only one of them shows its pressed
 * icon per press.
 */
final class PasswordTouchListener implements View.OnTouchListener {
    final TicketDetailActivity_bak outerActivity;

    PasswordTouchListener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // On ACTION_DOWN the pressed icon is shown only if no press is already marked. ACTION_UP
        // and ACTION_CANCEL always restore the icon and clear the mark.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!this.outerActivity.isUseSure) {
                this.outerActivity.pwdButtonIcon.setImageDrawable(this.outerActivity.getResources().getDrawable(R.drawable.mima_c));
                this.outerActivity.isUseSure = true;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            this.outerActivity.pwdButtonIcon.setImageDrawable(this.outerActivity.getResources().getDrawable(R.drawable.mima));
            this.outerActivity.isUseSure = false;
        }
        // Returning false lets the view still receive its click.
        return false;
    }
}
