/*
 * Supplies the home ViewPager with one page, or two when the activity has entries. Page 0 is the
 * prebuilt hotRecsPage. Page 1 is built by buildPageView each time it is instantiated.
 */
package com.garrorix.quanzhou.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

final class HomePagerAdapter extends PagerAdapter
{
   /**
    * -1 is MATCH_PARENT for both width and height.
    */
   LinearLayout.LayoutParams layoutParams = 
         new LinearLayout.LayoutParams(-1, -1);
   HomeActivity activity;
   
   public HomePagerAdapter(HomeActivity activity)
   {
      this.activity = activity;
   }

   public final void destroyItem(View container, int item, Object object)
   {
      ((ViewPager) container).removeView((View) object);
   }

   public final int getCount()
   {
      // For example, with three entries getCount returns 2; with a null or empty array only the
      // hot-records page is shown.
      return (activity.activities != null && 
            activity.activities.length != 0) ? 2 : 1;
   }

   public final Object instantiateItem(View container, int item)
   {
      View view = null;
      
      if (item == 0) {
         view = activity.hotRecsPage;
      } else {
         view = activity.buildPageView();
      }
      
      if (view != null) 
         ((ViewPager) container)
         .addView(view, layoutParams);
      return view;
   }

   public final boolean isViewFromObject(View view, Object obj)
   {
      // Each page object is the view itself, so comparing identity is enough.
      return view == (View) obj;
   }
}
