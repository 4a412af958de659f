package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.ProductInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

/**
 * Reloads the ticket info for playId, then restarts the countdown and the logo load if the
 * response has code 1.
 */
final class GrabRequestTask extends AsyncTask<Object, Void, Object> {

    ProgressDialog progressDialog;
    final GrabActivity activity;

    GrabRequestTask(GrabActivity host) {
        activity = host;
    }

    private ProductInfo requestGrab() {
        if (activity.requestHelper == null) {
            activity.requestHelper = new ApiClient();
        }

        try {
            // Any returned response replaces ticketInfo, even one without code 1.
            activity.ticketInfo = activity.requestHelper
                    .getPlayInfo(
                            AppManager.INSTANCE.getUser().userID,
                            AppManager.INSTANCE.getUser().cityID,
                            activity.playId);

            if (activity.ticketInfo != null
                    && 1 == activity.ticketInfo
                    .code) {
                // Stops the running timer before onPostExecute calls startCountdown.
                if (activity.countDownTimer != null)
                    activity.countDownTimer.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        // After an exception, the previous ticketInfo is returned unchanged.
        return activity.ticketInfo;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestGrab();
    }

    @Override
    protected final void onCancelled() {
        // Reached when the user cancels the progress dialog; onPostExecute is not called then.
        AppManager
                .showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseResponse response = (ProductInfo) result;

        // progressDialog is assigned in onPreExecute, which runs before this.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // On a response without code 1 the countdown stays stopped and nothing is shown.
        if (response == null || 1 != response.code) {
            return;
        }

        GrabActivity.showTicketInfo(activity);
        new GrabImageLoadTask(activity)
                .execute(new Void[0]);
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is cancelable; cancelling it cancels this task through the listener.
        progressDialog = ProgressDialog
                .show(activity, "",
                        activity.getString(R.string.loading), true, true,
                        new GrabRequestCancelListener(
                                this));
    }
}
