/*
 * Calls bindDownload with the user id, one ticket id and a fixed code of 12, and on success
 * removes the ticket at the activity's pageIndex. UnionTicketHandler sets pageIndex and passes the
 * id. A non-cancelable dialog covers the call, and afterwards the adapter is notified and the
 * empty hint is shown once the list is empty.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class UnionTicketDeleteTask extends AsyncTask
{
    final UnionTicketActivity activity;

    private UnionTicketDeleteTask(final UnionTicketActivity partyTicketActivity)
    {
        this.activity = partyTicketActivity;
    }

    UnionTicketDeleteTask(final UnionTicketActivity partyTicketActivity, final byte paramByte)
    {
        this(partyTicketActivity);
    }
    
    private BaseResponse deleteTicket(Integer...integers)
    {
        // Starts from a new BaseResponse rather than null, so after an exception onPostExecute
        // gets a non-null object whose code is BaseResponse's default.
        BaseResponse baseResponse = new BaseResponse();
        if (null == activity.api){
        	activity.api = new ApiClient();
        }
        try {
        	
            final ApiClient api = activity.api;
            final int userID = AppManager.INSTANCE.getUser().userID;
            final int code = 12;//固定

            // integers[0] is the ticket id supplied by UnionTicketHandler.
            baseResponse = api.bindDownload(userID, integers[0], code);
        } catch (JSONException e) {
          e.printStackTrace();
        } catch (ApiException e) {
          e.printStackTrace();
        } 
        return baseResponse;
    }
    
    @Override
    protected final Object doInBackground(Object... integers)
    {
        return deleteTicket((Integer[])integers);
    }
    
    @Override
    protected final void onPostExecute(final Object paramObject)
    {
        final BaseResponse baseResponse = (BaseResponse)paramObject;
        if (this.activity.progressDialog.isShowing())
        {
        	this.activity.progressDialog.dismiss();
        }
        if ((baseResponse != null) && (1 == baseResponse.code))
        {
            // pageIndex is an int, so this is remove by index. It must still point at the ticket
            // that was sent, so it must not change between execute and this callback.
            activity.tickets.remove(activity.pageIndex);
            activity.adapter.notifyDataSetChanged();
            if (0 == activity.tickets.size())
            {
                activity.emptyHint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // The dialog is not cancelable and has no cancel listener, so it stays until onPostExecute
        // dismisses it.
        activity.progressDialog = ProgressDialog.show(activity, "", "\u8bf7\u7a0d\u5019", true, false, null);
    }
}
