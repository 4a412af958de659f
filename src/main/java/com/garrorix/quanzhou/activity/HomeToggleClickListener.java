/*
 * Any click on the attached view calls the activity's closeSidebar.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class HomeToggleClickListener implements View.OnClickListener
{
   HomeActivity activity;
   
   HomeToggleClickListener(HomeActivity activity)
   {
      this.activity = activity;
   }

   public final void onClick(View arg0)
   {
      activity.closeSidebar();
   }
   
}
