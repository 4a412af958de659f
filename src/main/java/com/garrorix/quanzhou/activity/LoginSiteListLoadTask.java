/*
 * Fetches the site list for the user's city in the background. On success it replaces the
 * activity's cities, refreshes the adapter and shows the city popup centred over merLayout. Each
 * callback runs LoadingTask's own step first.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;
import android.view.Gravity;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class LoginSiteListLoadTask extends LoadingTask
{
   LoginActivity activity;
   
   public LoginSiteListLoadTask(LoginActivity activity, 
         Context context)
   {
      super(context, true, "", "请稍后");
      this.activity = activity;
   }
   
   protected final Object doInBackground(Object[] params)
   {
      return ApiRequests.getSiteInfo(
            AppManager.DUID, 
            AppManager.INSTANCE.getUser().cityID);
   }
   
   protected final void onCancelled()
   {
     super.onCancelled();
   }
   
   protected final void onPostExecute(Object result)
   {
     OrderPageResult info = (OrderPageResult) result;
     // The superclass call comes before the result check, so it runs for failed results too.
     super.onPostExecute(info);
     
     // A null result or a code other than 1 leaves the current list and popup unchanged.
     if (info == null || 1 != info.code) 
        return;

     // Clearing before addAll replaces the list instead of appending, so repeated loads do not
     // duplicate sites.
     activity.cities.clear();
     activity.cities.addAll(info.list);
     activity.cityAdapter.notifyDataSetChanged();
     activity.cityPopup.showAtLocation(
           activity.merLayout, 
           Gravity.CENTER, 0, 0);
     activity.citySelectList.requestFocus();
   }
   
   protected final void onPreExecute()
   {
     super.onPreExecute();
   }
   
}
