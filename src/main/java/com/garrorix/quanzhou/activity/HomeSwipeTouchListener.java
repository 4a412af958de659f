/*
 * Starts a sidebar slide on a rightward swipe while the pager shows page 0. The first event of a
 * gesture records the start x. A later move more than 100 pixels to the right plays a 200 ms slide
 * on contentLayer, whose end is handled by slideListener. Up or cancel resets the gesture and
 * snaps the pager to page 0.
 */
package com.garrorix.quanzhou.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.garrorix.quanzhou.core.AppManager;

final class HomeSwipeTouchListener 
      implements View.OnTouchListener
{
   private int downX;
   /**
    * True until the first event of a gesture is seen; reset after a swipe fires or the gesture
    * ends.
    */
   private boolean firstTouch;
   HomeActivity activity;
   
   HomeSwipeTouchListener(HomeActivity activity) 
   {
      this.activity = activity;
      
      this.downX = 0;
      this.firstTouch = true;
   }
   
   public final boolean onTouch(View paramView, 
         MotionEvent paramMotionEvent)
   {
      if (activity.currentPage == 0) {
         // The start x is taken from whatever event arrives first, not only from ACTION_DOWN.
         if (firstTouch) {
            firstTouch = false;
            downX = ((int) paramMotionEvent.getX());
         } else if (paramMotionEvent.getAction() == 2) {
            // Action 2 is ACTION_MOVE. For example, a start at 30 and a move to 140 gives 110 >
            // 100.
            if (paramMotionEvent.getX() - downX > 100.0F) {
               // A swipe within 500 ms of the last one plays no animation, but the gesture is
               // still reset and consumed.
               if (System.currentTimeMillis() 
                     - activity.lastClickTime > 500L) {
                  // Only a closed sidebar gets a new animation from 0 to slideDistance; otherwise
                  // the animation already held in slideAnimation is played again.
                  if (activity.sidebarClosed) {
                     AppManager.INSTANCE.refreshUserInfo();
                     activity.maskLayout
                        .setVisibility(View.VISIBLE);
                     activity.slideAnimation = 
                        new TranslateAnimation(
                           0.0F, 
                           activity.slideDistance, 
                           0.0F, 
                           0.0F);
                  }
                  activity.slideAnimation
                     .setFillAfter(true);
                  activity.slideAnimation
                     .setDuration(200L);
                  activity.contentLayer
                     .setAnimation(
                        activity.slideAnimation);
                  activity.slideAnimation
                     .setAnimationListener(
                     activity.slideListener);
                  activity.contentLayer
                     .invalidate();
                  activity.lastClickTime = System
                     .currentTimeMillis();
               }
               firstTouch = true;
               paramView.setFocusable(false);
               // Returning true consumes this move so the pager does not also scroll.
               return true;
            }
         }
         // Actions 3 and 1 are ACTION_CANCEL and ACTION_UP.
         if (paramMotionEvent.getAction() == 3 
               || paramMotionEvent.getAction() == 1) {
            firstTouch = true;
            activity.viewPager.setCurrentItem(
                  0, false);
         }
      }
      
      return false;
   }
}
