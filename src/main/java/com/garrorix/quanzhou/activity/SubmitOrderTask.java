/*
 * Submits the user's text message about the ticket in the background and reports the result in a
 * toast. doInBackground sends user ID, city ID, the ticket's groupID and merchant name and
 * activity.pendingText through dataManager.addComment, creating an ApiClient first if none exists;
 * onPostExecute treats only reply code 1 as success.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * 提交留言
 */
final class SubmitOrderTask extends AsyncTask<Object, Void, BaseResponse> {
    final TicketGDetailActivity activity;

    private SubmitOrderTask(TicketGDetailActivity activity2) {
        this.activity = activity2;
    }

    SubmitOrderTask(TicketGDetailActivity activity2, byte b) {
        this(activity2);
    }

    @Override
    protected final BaseResponse doInBackground(Object... params) {
        if (activity.dataManager == null) {
            activity.dataManager = new ApiClient();
        }

        BaseResponse bResponse = null;
        try {
            bResponse = activity.dataManager.addComment(AppManager.INSTANCE.getUser().userID, AppManager.INSTANCE.getUser().cityID,
                    activity.ticketInfo.groupID, 23, activity.ticketInfo.mer, activity.pendingText, "");
        } catch (JSONException e) {
            // A JSON or API error leaves the reply null, which onPostExecute reports as a failure.
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        return bResponse;
    }

    @Override
    protected final void onPostExecute(BaseResponse bResponse) {
        if (bResponse != null && 1 == bResponse.code) {
            AppManager.showToast("提交成功");
        } else {
            AppManager.showToast("提交失败");
        }
    }
}
