/*
 * Each click starts a new LoginSiteListLoadTask, with the activity as both owner and context, to
 * load and show the site list.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class LoginSiteSelectClickListener 
      implements View.OnClickListener
{
   LoginActivity activity;
   
   LoginSiteSelectClickListener(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View paramView) 
   {
      (new LoginSiteListLoadTask(activity, 
            activity)).execute(new Void[0]);
   }
}
