/*
 * Watches touches on the message screen and closes the menu on a leftward swipe. It records the x
 * of each press (action 0) and checks it against later moves (action 2). It returns false so the
 * touched view still handles the event.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener3 implements View.OnTouchListener {
    final MyMessageActivity activity;
    private int downX;
    
    SwipeTouchListener3(MyMessageActivity activity) {
        super();
        this.activity = activity;
        this.downX = 0;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == 0) {
            this.downX = ((int)event.getX());
        } else {
            // A leftward move of more than 40px closes the menu
            if((this.downX - event.getX() > 40) && (event.getAction() == 2)) {
                this.activity.hideMenu();
            }
        }
        
        return false;
    }
}
