/*
 * Makes a background server request for the current user and, if it succeeds, has AppManager
 * reload the unread count.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class MessageSyncTask extends AsyncTask {
    final MyMessageActivity activity;
    
    private MessageSyncTask(MyMessageActivity activity) {
        this.activity = activity;
    }
    
    MessageSyncTask(MyMessageActivity activity, byte unused) {
        this(activity);
    }
    
    /**
     * Creates the activity's shared ApiClient if it is missing, then calls getMoreCoupons with the
     * user ID, city ID and pageIndex. A JSON or API error is printed and null is returned.
     */
    private BaseResponse syncMessages() {
        BaseResponse response = null;
        if(this.activity.apiClient == null) {
            this.activity.apiClient = new ApiClient();
        }
        
		try {
            response = this.activity.apiClient.getMoreCoupons(AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID, this.activity.pageIndex);
        } catch(JSONException e) {
            e.printStackTrace();
        } catch(ApiException e) {
            e.printStackTrace();
        }
        return response;
	}
    
    @Override
    protected final Object doInBackground(Object... parameters) {
        return this.syncMessages();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        final BaseResponse response = (BaseResponse)result;
		// Only a non-null response with code 1 triggers the reload, and an exception from the
		// reload is printed rather than thrown.
		if((response != null) && (1 == response.code)) {
            try {
                AppManager.INSTANCE.loadUnreadCount();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
