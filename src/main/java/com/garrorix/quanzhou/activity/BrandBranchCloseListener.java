/*
 * Click handler that hides the activity's top button and scrolls its branch list back to the top
 * through LoadController.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.LoadController;

final class BrandBranchCloseListener 
      implements View.OnClickListener
{
   BrandBranchActivity activity;
   
   BrandBranchCloseListener(BrandBranchActivity activity) 
   {
      this.activity = activity;
   }
   
   public final void onClick(View paramView)
   {
      activity.topButton.setVisibility(View.GONE);
      LoadController.scrollToTop(activity.branchListView);
   }
}
