/*
 * Fetches the ticket detail in the background and shows it on the activity. onPreExecute opens a
 * cancellable progress dialog, doInBackground asks the activity's dataManager for the ticket by
 * city, user, downId and last known location, and onPostExecute closes the dialog and either
 * renders the ticket or shows an error toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.GroupDeal;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

/**
 * LoadAsyncTask
 */
final class LoadDetailTask extends AsyncTask<Object, Void, GroupDeal> {
    final TicketGDetailActivity activity;

    private LoadDetailTask(TicketGDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor over the
     * private one.
     */
    LoadDetailTask(TicketGDetailActivity activity, byte b) {
        this(activity);
    }

    private GroupDeal loadDetail() {
        try {
            // The result is written straight into activity.ticketInfo; with no known location, -1
            // is sent for both longitude and latitude.
            activity.ticketInfo = activity.dataManager.getDownloadInfoByMerchant(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID, activity.downId,
                    LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLongitude(),
                    LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLatitude());

        } catch (JSONException e) {
            // On a JSON or API error ticketInfo is not reassigned, so its earlier value is
            // returned.
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return activity.ticketInfo;
    }

    @Override
    protected final void onPreExecute() {
        activity.loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new LoadCancelListener(this));
    }

    @Override
    protected GroupDeal doInBackground(Object... params) {
        return loadDetail();
    }

    @Override
    protected final void onCancelled() {
        AppManager.showToast(activity.getResources().getString(R.string.load_fail));
    }

    @Override
    protected final void onPostExecute(GroupDeal gd) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        // Only code 1 counts as success; otherwise the server's msg is shown when non-empty, else
        // the generic load-failure string.
        if (gd != null && 1 == gd.code) {
            activity.showTicketInfo();
        } else if (gd != null && gd.msg != null && !"".equalsIgnoreCase(gd.msg)) {
            AppManager.showToast(gd.msg);
        } else {
            AppManager.showToast(AppManager.INSTANCE.getFormattedString(R.string.load_fail));
        }
    }

}
