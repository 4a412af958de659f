/*
 * Handles two login-screen message codes. 4097 carries a chosen Site and opens screen 67 with the
 * site's id and name added to the launching intent's extras. 4949 reports a Weibo login result: on
 * arg1 88 it closes the activity, otherwise it shows obj as a toast.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garrorix.model.Site;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.core.AppManager;

final class LoginMessageHandler extends Handler
{
   LoginActivity activity;
   
   LoginMessageHandler(LoginActivity activity) {
      this.activity = activity;
   }
   
   public final void handleMessage(Message msg)
   {
      switch (msg.what) {
      case 4097: {
         Site site = (Site) msg.obj;
         
         Bundle extras = 
            activity.getIntent().getExtras();
         // bundle_null records where the bundle came from: 1 for a new bundle, 0 when the intent's
         // existing extras are reused.
         if (extras == null) {
            extras = new Bundle();
            extras.putInt("bundle_null", 1);
         } else {
            extras.putInt("bundle_null", 0);
         }
         extras.putInt("siteID", site.siteID);
         extras.putString("siteName", 
            site.siteName);
         // The city popup is dismissed before the next screen starts.
         activity.cityPopup.dismiss();
         AppManager.INSTANCE.startActivityByIndex(
            67, extras);
         break;
      }
      case 4949: {
         if (msg.arg1 == 88) {
            // Both branches dismiss WeiboLoginHelper's shared dialog, but only when it exists and
            // is showing.
            if ((WeiboLoginHelper.progressDialog != null) 
                  && (WeiboLoginHelper.progressDialog.isShowing())) {
               WeiboLoginHelper.progressDialog.dismiss();
            }
            activity.finish();
         } else {
            if ((WeiboLoginHelper.progressDialog != null) 
                  && (WeiboLoginHelper.progressDialog.isShowing())) {
               WeiboLoginHelper.progressDialog.dismiss();
            }
            AppManager.showToast(
                  msg.obj.toString(), new Object[0]);
         }
         break;
      }
      }
      
   }
}
