/*
 * Confirms use of the ticket with a scanned barcode. onPreExecute reuses a progress dialog that is
 * already showing or opens a new one, doInBackground sends the code with user, ticket and location
 * to dataManager, and onPostExecute shows the used state or an error.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.DownloadSummary;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 扫描确认任务
 */
final class ScanConfirmTask extends AsyncTask<String, Void, DownloadSummary> {
    final TicketGDetailActivity activity;

    private ScanConfirmTask(TicketGDetailActivity ticketGDetailActivity) {
        this.activity = ticketGDetailActivity;
    }

    ScanConfirmTask(TicketGDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is opened without a cancel listener, so cancelling it does not stop this
        // task.
        if (activity.loadingDialog == null || !activity.loadingDialog.isShowing()) {
            activity.loadingDialog = ProgressDialog.show(activity, "", activity
                    .getString(R.string.loading), true, true, null);
        }
    }

    @Override
    protected final DownloadSummary doInBackground(String... params) {
        // Creating the client here keeps the call below from failing on a null dataManager.
        if (activity.dataManager == null) {
            activity.dataManager = new ApiClient();
        }

        DownloadSummary d = null;
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            d = activity.dataManager.getDownloadByBarcode(AppManager.INSTANCE.getUser().userID, activity.ticketInfo.id, "23",
                    LocationHelper.lastLocation == null ? 0 : LocationHelper.lastLocation.getLongitude(),
                    LocationHelper.lastLocation == null ? 0 : LocationHelper.lastLocation.getLatitude(), params[0]);
            if (d != null && d.code == 1) {
                // useTime gets the device's current day in yyyy-MM-dd form, and only when the
                // reply code is 1.
                activity.ticketInfo.useTime = formatter.format(date);
            }

        } catch (ApiException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return d;
    }

    @Override
    protected final void onPostExecute(DownloadSummary ds) {
        if (activity.loadingDialog.isShowing()) activity.loadingDialog.dismiss();

        if (ds != null && ds.code == 1) {
            activity.showUsedState(ds);
            TicketPackActivity.needReload = true;
            AppManager.showToast("确认成功！" + ds.msg.toString());
        } else {
            String errorMsg = "";
            // Only code 66 appends the server's msg to the failure text; any other failure,
            // including a null reply, shows the bare message.
            if (ds != null && ds.code == 66) {
                errorMsg = ds.msg;
            }
            AppManager.INSTANCE.showMessage(activity, "扫描确认失败" + errorMsg);
        }
    }
}
