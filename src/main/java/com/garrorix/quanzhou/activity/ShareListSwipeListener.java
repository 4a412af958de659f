/*
 * Closes ShareListActivity's panel on a leftward swipe. The down event records the x position, and
 * each move event is measured against it.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class ShareListSwipeListener implements View.OnTouchListener {
    private int lastX;
    final ShareListActivity activity;

    ShareListSwipeListener(ShareListActivity shareListActivity) {
        this.activity = shareListActivity;
        this.lastX = 0;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Actions 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE; a move more than 40 px left
        // of the down point, e.g. from 200 to 150, counts as a swipe.
        if (motionEvent.getAction() == 0) {
            this.lastX = (int) motionEvent.getX();
        } else if (motionEvent.getAction() == 2 && ((float) this.lastX) - motionEvent.getX() > 40.0f) {
            // a swipe to the left closes the panel
            this.activity.closePanel();
        }
        // Returning false leaves every event to the view's own handling.
        return false;
    }
}
