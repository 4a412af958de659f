/*
 * Sends the entered password to the server in the background to confirm use of the ticket.
 * onPreExecute shows a cancellable progress dialog wired to ConfirmCancelListener, doInBackground
 * asks dataManager for a download token, and onPostExecute closes the dialogs, shows the used
 * state and sets TicketPackActivity.needReload when the reply code is 1.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.DownloadSummary;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

/**
 * 密码确认任务
 */
final class PasswordConfirmTask extends AsyncTask<String, Void, DownloadSummary> {
    final TicketGDetailActivity activity;

    private PasswordConfirmTask(TicketGDetailActivity activity) {
        this.activity = activity;
    }

    PasswordConfirmTask(TicketGDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        activity.loadingDialog = ProgressDialog.show(activity, "", "正在确认", true, true, new ConfirmCancelListener(this));
    }

    @Override
    protected final DownloadSummary doInBackground(String... params) {
        DownloadSummary d = null;
        try {
            // params[0] is the password text; an unknown location is sent as 0 and 0, and a JSON
            // or API error leaves the result null.
            d = activity.dataManager.getDownloadToken(AppManager.INSTANCE.getUser().userID, activity.ticketInfo.id, "23",
                    LocationHelper.lastLocation == null ? 0 : LocationHelper.lastLocation.getLongitude(),
                    LocationHelper.lastLocation == null ? 0 : LocationHelper.lastLocation.getLatitude(), params[0]);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return d;
    }

    @Override
    protected final void onCancelled() {
        AppManager.showToast("商家确认取消");
    }

    @Override
    protected final void onPostExecute(DownloadSummary ds) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (ds != null && 1 == ds.code) {
            // 密码验证成功
            if (activity.sureDialog.isShowing()) {
                activity.sureDialog.dismiss();
            }

            activity.showUsedState(ds);
            TicketPackActivity.needReload = true;

            AppManager.showToast("确认成功！" + ds.msg.toString());

        } else {
            // 密码验证失败
            AppManager.showToast("密码确认失败");
        }
    }

}
