/*
 * Finishes a sidebar slide. When the animation ends, it is cleared and the target layout is moved
 * with real margins to where the animation left it. Then the activity's sidebarClosed flag is
 * flipped.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

final class HomeMenuAnimationListener 
      implements Animation.AnimationListener
{
   private int margin;
   private LinearLayout target;
   HomeActivity activity;

   public HomeMenuAnimationListener(
         HomeActivity activity, 
         LinearLayout target, int margin)
   {
      this.activity = activity;
      this.target = target;
      this.margin = margin;
   }
   
   public final void onAnimationEnd(Animation arg0)
   {
      target.clearAnimation();
      if (activity.sidebarClosed) {
         ViewGroup.MarginLayoutParams params = 
               (ViewGroup.MarginLayoutParams)
               target.getLayoutParams();
         // A closed flag means this slide opened the sidebar. Setting the left margin to margin
         // and the right to -margin moves the view right without changing its width; for example,
         // margin 300 gives (300, 0, -300, 0).
         params.setMargins(this.margin, 0, -this.margin, 0);
         target.setLayoutParams(params);
      } else {
         // Otherwise the slide closed the sidebar, so the mask is hidden and the target goes back
         // to zero margins.
         activity.maskLayout.setVisibility(
               View.GONE);
         ViewGroup.MarginLayoutParams params = 
               (ViewGroup.MarginLayoutParams)
               target.getLayoutParams();
         params.setMargins(0, 0, 0, 0);
         target.setLayoutParams(params);
      }
      // The flip comes last so both branches above read the state from before the animation.
      activity.sidebarClosed = 
            !activity.sidebarClosed;
   }

   public final void onAnimationRepeat(Animation arg0) {}

   public final void onAnimationStart(Animation arg0) {}
}
