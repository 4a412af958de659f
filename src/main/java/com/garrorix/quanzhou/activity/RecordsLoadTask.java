/*
 * Loads the hand-number records for this device's DUID in the background and shows them on
 * HandNoRecordsActivity. A cancelable dialog wired to RecordsLoadCancelListener covers the load.
 * Cancellation or a failed result shows the load_fail toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.HandNoList;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class RecordsLoadTask extends AsyncTask
{
   HandNoRecordsActivity activity;

   RecordsLoadTask(HandNoRecordsActivity activity) {
      this.activity = activity;
   }

   private HandNoList loadRecords()
   {
      // The ApiClient is created on first use and kept on the activity.
      if (this.activity.recordsLoader == null) 
         this.activity.recordsLoader = new ApiClient();
      try {
         // JSON and API errors are printed and turned into a null result, which onPostExecute
         // treats as a failure.
         return this.activity.recordsLoader
               .getUserByDuid(AppManager.DUID);
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (ApiException e) {
         e.printStackTrace();
      }
      return null;
   }
   
   protected final Object doInBackground(Object[] params)
   {
      return loadRecords();
   }
   
   protected final void onCancelled()
   {
      AppManager.showToast(
            activity.getString(R.string.load_fail), new Object[0]);
   }
   
   protected final void onPostExecute(Object result)
   {
      HandNoList info = (HandNoList) result;
      
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

      // 如果请求列表失败
      if (info == null || 1 != info.code) {
         AppManager.showToast(
               activity.getString(R.string.load_fail), new Object[0]);
         return;
      }
      
      // A success code with a null list shows neither the records nor a toast.
      activity.records = info.getHandNoList();
      // 展示列表
      if (activity.records != null) {
         activity.showRecords();
      }
   }
   
   protected final void onPreExecute()
   {
      activity.progressDialog = ProgressDialog.show(activity, 
            "", "请稍候", true, true, 
            new RecordsLoadCancelListener(this));
   }
   
}
