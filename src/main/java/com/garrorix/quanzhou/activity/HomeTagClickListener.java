package com.garrorix.quanzhou.activity;

import android.view.View;

/**
 * The view tag must be an Integer; it goes to openActivity.
 */
final class HomeTagClickListener 
      implements View.OnClickListener
{
   HomeActivity activity;
   
   HomeTagClickListener(HomeActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View v)
   {
      activity.openActivity((Integer) v.getTag());
   }

}
