/*
 * Loads the home page data off the UI thread and applies it to HomeActivity. onPreExecute shows a
 * progress dialog, and doInBackground calls getCityUserOuts with the current user's city and id.
 * onPostExecute fills the pager entries and hot records and refreshes their adapters. Cancellation
 * or a failed result sets refreshPending to true and shows a toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.HomePage;
import com.garrorix.model.PageEntry;
import com.garrorix.model.RecItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class HotRecordsLoadTask extends AsyncTask
{

   HomeActivity activity;
   
   HotRecordsLoadTask(HomeActivity activity)
   {
      this.activity = activity;
   }
   
   private HomePage fetchHotRecords()
   {
      HomePage page = null;
      // The client is created on first use and kept on the activity for later loads.
      if (activity.dataLoader == null)
         activity.dataLoader = new ApiClient();
      
      try {
         // On any exception the error is printed and page stays null, which onPostExecute treats
         // as a failure.
         page = activity.dataLoader.getCityUserOuts(
               AppManager.INSTANCE.getUser().cityID, 
               AppManager.INSTANCE.getUser().userID, 
               "list2");
      } catch (ApiException ex) {
         ex.printStackTrace();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      
      return page;
   }
   
   protected final Object doInBackground(Object[] params)
   {
      return fetchHotRecords();
   }
   
   protected final void onCancelled()
   {
      activity.refreshPending = true;
      AppManager.showToast(
            activity.getString(R.string.load_fail), new Object[0]);
   }
   
   protected final void onPostExecute(Object result)
   {
      HomePage page = (HomePage) result;
      if (activity.progressDialog != null)
         activity.progressDialog.dismiss();
      
      // A code other than 1 counts as a failure, the same as a null page.
      if (page == null || 1 != page.code) {
         activity.refreshPending = true;
         
         AppManager.showToast(
               activity.getString(R.string.get_hotrecs_fail), new Object[0]);
         return;
      }
      
      try {
         AppManager.isMenu = page.getIsMenu();
         activity.refreshPending = false;
         activity.activities = page.getPageList();
         // A null or empty list is replaced by one placeholder entry with id -1. The array is
         // therefore never empty after this, which keeps getCount at 2.
         if (activity.activities == null 
               || activity.activities.length == 0) {
            activity.activities = new PageEntry[1];
            PageEntry e = new PageEntry();
            e.setId(-1);
            activity.activities[0] = e;
         }
         activity.pagerAdapter.notifyDataSetChanged();
         activity.pageIndicator.setViewPager(
               activity.viewPager);
         activity.pageIndicator.refresh();

         activity.hotRecItems = page.getHotRecsList();
         // Records are appended to hotRecs without clearing it first. A null list throws and is
         // caught below, after the pager has already been refreshed.
         for (RecItem info : activity.hotRecItems) {
            activity.hotRecs.add(info);
         }
         if (activity.hotRecsAdapter != null)
            activity.hotRecsAdapter.notifyDataSetChanged();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   protected final void onPreExecute()
   {
      // The dialog is indeterminate and cancelable, but no cancel listener is passed, so
      // cancelling closes only the dialog.
      activity.progressDialog = ProgressDialog.show(
            activity, "", 
            activity.getString(R.string.loading), 
            true, true, null);
   }
}
