/*
 * Reloads the play info for GrabActivity.playId in the background behind a cancellable progress
 * dialog. onPreExecute opens the dialog and requestGrab fetches the data. onPostExecute closes the
 * dialog and, on code 1, stores the result as the activity's ticketInfo, redraws it through
 * showTicketInfo and starts GrabImageLoadTask for the logo. Cancelling the dialog goes through
 * GrabRequestCancelListener, and onCancelled then shows the load-failure toast.
 */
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

final class GrabRequestTask extends AsyncTask<Object, Void, Object> {

    /**
     * Created in onPreExecute and read without a null check in onPostExecute, so the task must be
     * started with execute.
     */
    ProgressDialog progressDialog;
    final GrabActivity activity;

    GrabRequestTask(GrabActivity host) {
        activity = host;
    }

    /**
     * Reuses or creates the activity's shared client. On a code 1 response it stops the activity's
     * countdown timer, if one exists, before the new ticket reaches the UI.
     */
    private ProductInfo requestGrab() {
        if (activity.requestHelper == null) {
            activity.requestHelper = new ApiClient();
        }

        ProductInfo info = null;
        try {
            // Only a response with code 1 replaces ticketInfo, in onPostExecute on the UI thread.
            info = activity.requestHelper
                    .getPlayInfo(
                            AppManager.INSTANCE.getUser().userID,
                            AppManager.INSTANCE.getUser().cityID,
                            activity.playId);

            if (info != null
                    && 1 == info
                    .code) {
                if (activity.countDownTimer != null)
                    activity.countDownTimer.cancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        // After an exception, null is returned.
        return info;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestGrab();
    }

    @Override
    protected final void onCancelled() {
        AppManager
                .showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A null result falls through to the failure toast, so only the code-1 path casts it again
        // as ProductInfo below.
        BaseResponse response = (ProductInfo) result;

        // The dialog is dismissed first, so it closes on success, on a non-1 code and on a null
        // result alike.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // A failed load shows a toast; on a response without code 1 nothing is shown.
        if (response == null || 1 != response.code) {
            if (response == null) {
                AppManager
                        .showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
            }
            return;
        }

        activity.ticketInfo = (ProductInfo) result;
        // Only after the new ticketInfo is stored is it drawn and its logo fetched.
        GrabActivity.showTicketInfo(activity);
        new GrabImageLoadTask(activity)
                .execute(new Void[0]);
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is indeterminate and cancelable with an empty title, and its cancel listener
        // ties back-press cancellation to this task.
        progressDialog = ProgressDialog
                .show(activity, "",
                        activity.getString(R.string.loading), true, true,
                        new GrabRequestCancelListener(
                                this));
    }
}
