/*
 * Builds the web address for the activity's union off the UI thread and opens it through
 * AppManager.openWeb. buildUrl only joins a fixed base address, a slash and the union id, so the
 * background step does no network work.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.core.AppManager;

final class UnionUrlLoadTask extends AsyncTask
{
    final UnionActivity activity;

    private UnionUrlLoadTask(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }

    UnionUrlLoadTask(final UnionActivity paramUnionActivity, final byte paramByte)
    {
        this(paramUnionActivity);
    }
    
    private String buildUrl()
    {
        String urlString = null;
        ApiClient api = activity.api;
        int unionId = activity.unionId;
        
        String url = "http://api.service.example/M.U.3";
        // For example, unionId 15 appends /15 to the base address.
        urlString = url+"/"+unionId;
        return urlString;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        return buildUrl();
    }
    
    @Override
    protected final void onPostExecute(final Object resultObject)
    {
        String webUrlData = (String)resultObject;
        // Only a non-null, non-empty address is handed to openWeb.
        if ((webUrlData != null) && (!"".equals(webUrlData)))
        {
            AppManager.INSTANCE.openWeb(webUrlData);
        }
    }

}
