/*
 * Closes the sidebar when a touch moves more than 40 pixels left of where it went down. Returning
 * false lets the view still receive the events.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;

final class HomeSwipeMenuTouchListener 
      implements View.OnTouchListener
{
   private int downX;
   
   HomeActivity activity;
   
   HomeSwipeMenuTouchListener(HomeActivity activity)
   {
      this.activity = activity;
      this.downX = 0;
   }
   
   public boolean onTouch(View v, MotionEvent event)
   {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         downX = ((int) event.getX());
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         // For example, down at x=200 and a move to x=150 gives 50 > 40, so the sidebar closes; a
         // rightward move never does.
         if (downX - event.getX() > 40f) {
            activity.closeSidebar();
         }
      }
      return false;
   }
}
