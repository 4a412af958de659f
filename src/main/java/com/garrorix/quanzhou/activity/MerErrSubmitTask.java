/*
 * Sends the merchant correction entered on MerErrActivity through ApiClient.addMerchant in the
 * background, creating the activity's client on first use. A JSON or API exception is printed and
 * gives a null result, which onPostExecute treats like a failed code. Either way a success or
 * failure toast is shown and the activity is finished.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class MerErrSubmitTask extends AsyncTask<Void, Void, BaseResponse> {

    final MerErrActivity activity;

    private MerErrSubmitTask(MerErrActivity context) {
        super();
        activity = context;
    }

    MerErrSubmitTask(MerErrActivity context, byte unused) {
        this(context);
    }

    private BaseResponse submit() {
        BaseResponse resp = null;
        try {
            if (null == activity.apiClient) activity.apiClient = new ApiClient();
            // The request passes 4 as its fourth argument and three empty strings, then the
            // correction text and email that the click listener stored.
            resp = activity.apiClient.addMerchant(AppManager.INSTANCE.getUser().userID, activity.merId, AppManager.INSTANCE.getUser().cityID, 4, "", "", "", activity.errorContent, activity.errorEmail);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return resp;
    }

    @Override
    protected BaseResponse doInBackground(Void... arg0) {
        return submit();
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        if (null != result && 1 == result.code) {
            AppManager.showToast("提交成功");
        } else {
            AppManager.showToast("提交失败");
        }
        activity.finish();
    }

    @Override
    protected void onPreExecute() {}
}
