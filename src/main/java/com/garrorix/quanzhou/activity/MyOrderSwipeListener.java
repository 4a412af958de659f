/*
 * Closes MyOrderActivity's menu when a touch moves more than 40 pixels left of where it went down.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class MyOrderSwipeListener implements View.OnTouchListener {
    final MyOrderActivity activity;
    private int lastX;

    MyOrderSwipeListener(MyOrderActivity activity) {
        this.activity = activity;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            lastX = (int) event.getX();
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
            if (lastX - event.getX() > 40) {
                activity.closeMenu();
                // Returns false in every case so the view still gets the event; e.g. down at x=200
                // and a move to x=150 gives 50 > 40 and closes the menu.
                return false;
            }
        return false;
    }
}
