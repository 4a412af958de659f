/*
 * Loads the coupon order for the activity's trade number on a background thread and binds it to
 * the screen. onPreExecute shows a cancellable loading dialog that cancels this task.
 * fetchTicketInfo calls the activity's ticketLoader. onPostExecute dismisses the dialog and
 * replaces the activity's ticket and calls bindTicket, but only for a non-null order with code 1.
 * After a cancel, the load-failure string is shown.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;

import org.json.JSONException;

import com.garrorix.api.ApiException;
import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.core.AppManager;

final class TicketLoadTask extends AsyncTask {
    final TicketDetailActivity_bak outerActivity;

    private TicketLoadTask(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    TicketLoadTask(TicketDetailActivity_bak activity, byte marker) {
        this(activity);
    }

    /**
     * Returns null if either exception is caught; ticketLoader must already exist.
     */
    private CouponDetail fetchTicketInfo() {
        CouponDetail couponOrder = null;
        try {
            couponOrder = this.outerActivity.ticketLoader.getCouponOrder(AppManager.INSTANCE.getUser().userID, this.outerActivity.tradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return couponOrder;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return fetchTicketInfo();
    }

    @Override
    protected final void onCancelled() {
        AppManager.showToast(this.outerActivity.getResources().getString(R.string.load_fail));
    }

    @Override
    protected final void onPostExecute(Object result) {
        CouponDetail order = (CouponDetail) result;
        if (this.outerActivity.loadingDialog.isShowing()) {
            this.outerActivity.loadingDialog.dismiss();
        }
        // Any other result leaves the current ticket and screen unchanged and shows no message.
        if (order != null && 1 == order.code) {
            this.outerActivity.ticket = order;
            this.outerActivity.bindTicket();
        }
    }

    @Override
    protected final void onPreExecute() {
        TicketLoadTask task = this;
        this.outerActivity.loadingDialog = ProgressDialog.show(this.outerActivity, "", this.outerActivity.getString(R.string.loading), true, true, new TicketLoadCancelListener(task));
    }
}
