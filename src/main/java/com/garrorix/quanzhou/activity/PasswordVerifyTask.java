/*
 * Verifies the merchant confirmation password for the current ticket on a background thread.
 * onPreExecute shows a cancellable progress dialog, and cancelling it stops this task.
 * verifyPassword sends the user id, ticket id, location and password through the activity's
 * ticketLoader. onPostExecute dismisses the dialog and either marks the ticket used or reports a
 * failure. After a cancel, onCancelled shows a cancellation toast instead.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONException;

import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.DownloadSummary;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class PasswordVerifyTask extends AsyncTask {
    final TicketDetailActivity_bak outerActivity;

    private PasswordVerifyTask(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    PasswordVerifyTask(TicketDetailActivity_bak activity, byte marker) {
        this(activity);
    }

    /**
     * Requests a DownloadSummary and returns it as a BaseResponse, or null when either exception
     * is caught. Unlike BarcodeConsumeTask, this method does not create ticketLoader, so the
     * activity must already hold one.
     */
    private BaseResponse verifyPassword(String... params) {
        DownloadSummary summary = null;
        double latitude = 0.0D;
        try {
            int userId = AppManager.INSTANCE.getUser().userID;
            int ticketId = this.outerActivity.ticket.id;
            String type = "12";
            // A missing location sends 0.0 for both coordinates.
            double longitude = LocationHelper.lastLocation == null ? 0.0D : LocationHelper.lastLocation.getLongitude();
            if (LocationHelper.lastLocation != null)
                latitude = LocationHelper.lastLocation.getLatitude();
            summary = this.outerActivity.ticketLoader.getDownloadToken(userId, ticketId, type, longitude, latitude, params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return summary;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return verifyPassword((String[]) args);
    }

    @Override
    protected final void onCancelled() {
        AppManager.showToast("商家确认取消");
    }

    @Override
    protected final void onPostExecute(Object result) {
        BaseResponse resp = (BaseResponse) result;
        if (this.outerActivity.loadingDialog.isShowing()) {
            this.outerActivity.loadingDialog.dismiss();
        }
        // A null result or any code other than 1 resets isUsed to false.
        if (resp == null || 1 != resp.code) {
            AppManager.showToast("密码确认失败");
            this.outerActivity.isUsed = false;
            return;
        }
        this.outerActivity.showUsedState();
        this.outerActivity.isUsed = true;
        AppManager.showToast("确认成功，贝壳+3");
    }

    @Override
    protected final void onPreExecute() {
        PasswordVerifyTask task = this;
        this.outerActivity.loadingDialog = ProgressDialog.show(this.outerActivity, "", "正在确认", true, true, new PasswordVerifyCancelListener(task));
    }
}
