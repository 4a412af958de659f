/*
 * Sends the login request in the background with the hand number and password given to execute,
 * then passes the result to AppManager.onLoginSuccess. A cancelable progress dialog wired to
 * LoginAuthCancelListener covers the request.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class LoginAuthTask extends AsyncTask
{
   LoginActivity activity;
   
   LoginAuthTask(LoginActivity activity) {
      this.activity = activity;
   }
   
   protected final Object doInBackground(Object[] params)
   {
      // The cast holds because LoginSubmitClickListener calls execute with a String[]. Element 0
      // is the hand number and element 1 the password.
      String[] args = (String[]) params;
      return ApiRequests.login(
            activity.selectedSite.siteID, 
            AppManager.INSTANCE.getUser().cityID, 
            AppManager.DUID, 
            args[0], args[1], 
            LocationHelper.lastLocation == null 
               ? -1.0D 
               : LocationHelper.lastLocation.getLongitude(), 
            LocationHelper.lastLocation != null 
               ? LocationHelper.lastLocation.getLatitude() 
               : -1.0D);
   }

   protected final void onPostExecute(Object result)
   {
      UserInfo2 info = (UserInfo2) result;
      
      if (activity.progressDialog.isShowing()) 
         activity.progressDialog.dismiss();
      AppManager.INSTANCE.onLoginSuccess(
            info, activity.intentExtras, 
            0, "");
   }
   
   protected final void onPreExecute()
   {
      activity.progressDialog = ProgressDialog.show(
            activity, "", 
            "请稍候", true, true, 
            new LoginAuthCancelListener(this));
   }
}
