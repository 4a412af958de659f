/*
 * Each click starts the screen at index 6 through AppManager with no extras, whatever view was
 * clicked.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class LoginNavClickListener 
      implements View.OnClickListener
{
   LoginActivity activity;
   
   LoginNavClickListener(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final void onClick(View paramView)
   {
      AppManager.INSTANCE.startActivityByIndex(
            6, (Bundle) null);
   }
   
}
