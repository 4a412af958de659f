/*
 * Animates the pager to page 1 only when page 0 is showing; on page 1 the click is ignored.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class HomeTabRightClickListener 
      implements View.OnClickListener
{
   HomeActivity activity;
   
   HomeTabRightClickListener(HomeActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view)
   {
      if (activity.currentPage == 0) 
         activity.viewPager.setCurrentItem(
               1, true);
   }

}
