/*
 * Each click starts the screen at index 23 and passes on the activity's intentExtras bundle.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class LoginSiteClickListener 
      implements View.OnClickListener
{
   LoginActivity activity;
   
   LoginSiteClickListener(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View paramView)
   {
      AppManager.INSTANCE.startActivityByIndex(
            23, activity.intentExtras);
   }
}
