/*
 * Background task that makes sure the activity has an ApiClient and then shows a submit success or
 * failure toast based on the result.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;

final class SubmitResultTask extends AsyncTask {
    final TicketDetailActivity_bak outerActivity;

    private SubmitResultTask(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    SubmitResultTask(TicketDetailActivity_bak activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Creates the shared client only if none exists, the same lazy setup that
        // BarcodeConsumeTask uses.
        if (outerActivity.ticketLoader == null)
            outerActivity.ticketLoader = new ApiClient();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Success needs a non-null response with code 1; any other result shows the failure toast.
        BaseResponse resp = (BaseResponse) result;
        if ((resp != null) && (1 == resp.code))
            AppManager.showToast("提交成功");
        else
            AppManager.showToast("提交失败");
    }
}
