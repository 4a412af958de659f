/*
 * Animates the pager back to page 0 only when page 1 is showing; on page 0 the click does nothing.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class HomeTabLeftClickListener 
      implements View.OnClickListener
{
   HomeActivity activity;
   
   HomeTabLeftClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      if (activity.currentPage == 1) 
         activity.viewPager.setCurrentItem(
               0, true);
   }

}
