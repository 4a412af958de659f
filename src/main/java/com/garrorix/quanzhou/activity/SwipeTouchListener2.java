/*
 * Calls slideSidebar when a touch moves more than 40 px left of where it went down, and never
 * consumes the event.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener2 implements View.OnTouchListener {
    final MenuWaterActivity activity;
    private int lastX;

    SwipeTouchListener2(final MenuWaterActivity activity) {
        this.activity = activity;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        if (m.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastX = (int) m.getX();
        } else if (m.getAction() == MotionEvent.ACTION_MOVE) {
            // Positive k means leftward movement: down at 300 and move to 250 gives 50; lastX is
            // not reset, so each later move past 40 calls slideSidebar again.
            float k = this.lastX - m.getX();
            if (k > 40) {
                MenuWaterActivity activity = this.activity;
                activity.slideSidebar();
            }
        }
        return false;
    }
}
