/*
 * Any click, whatever view it came from, asks AppManager to start the screen at index 9 with no
 * extras bundle.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class HomeShortcutClickListener 
      implements View.OnClickListener
{
   HomeActivity activity;
   
   HomeShortcutClickListener(HomeActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View paramView)
   {
      AppManager.INSTANCE.startActivityByIndex(
            9, (Bundle) null);
   }
}
