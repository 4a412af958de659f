/*
 * Sends the coupon-use request for GrabActivity's current ticket behind LoadingAsyncTask's loading
 * and failure strings. A response with code 1 starts GrabRequestTask to reload the ticket, sets
 * GrabActivity.pendingPlayId to 1 and shows the success dialog. Any other outcome shows a toast
 * with the server message or a fixed failure text. The ApiClient lives on the activity and is
 * shared with GrabRequestTask.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingAsyncTask;

final class GrabInfoTask extends LoadingAsyncTask {

    final GrabActivity activity;

    /**
     * host supplies the ticket and the client, while host1 goes only to the LoadingAsyncTask
     * constructor.
     */
    public GrabInfoTask(GrabActivity host, Activity host1) {
        super(host1, R.string.loading, R.string.load_fail);
        activity = host;
    }

    private CouponDetail loadGrabInfo() {

        CouponDetail result = null;

        // Lazily created and kept on the activity, so later tasks reuse the same client.
        if (activity.requestHelper == null)
            activity.requestHelper = new ApiClient();

        // Any exception leaves the result null, which onResult reports with the fixed failure
        // toast.
        try {
            result = activity.requestHelper
                    .useCoupon(
                            AppManager.INSTANCE.getUser().userID,
                            AppManager.INSTANCE.getUser().cityID,
                            activity.ticketInfo.getObjID(),
                            activity.ticketInfo
                                    .getPlayID());
        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public final void onResult(Object result) {
        CouponDetail response = (CouponDetail) result;

        // Only code 1 counts as success. A non-1 code with a null or empty msg gets the same fixed
        // toast as a null response.
        if (response != null && response.code == 1) {
            // The reload runs in parallel with the success dialog below and replaces ticketInfo
            // when it completes.
            new GrabRequestTask(activity).execute(new Void[0]);
            GrabActivity.pendingPlayId = 1;

            activity.showGrabSuccessDialog(response);
        } else if (response == null || response.msg == null || response.msg.length() == 0) {
            AppManager.showToast("下载失败,请重试", new Object[0]);
        } else {
            AppManager.showToast(response.msg, new Object[0]);
        }
    }

    @Override
    public final Object doInBackground(Object... params) {
        return loadGrabInfo();
    }
}
