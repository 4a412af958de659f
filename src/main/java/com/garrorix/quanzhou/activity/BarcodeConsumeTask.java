/*
 * Submits a scanned barcode for the current ticket on a background thread and updates the owning
 * ticket detail screen with the outcome. The handler starts it with the barcode as the single
 * parameter. consumeBarcode sends the user id, ticket id, location and barcode through the
 * activity's shared ApiClient. onPostExecute then hides the loading indicator and shows either the
 * used state or a failure message. On success it also stamps the ticket's use date and sets the
 * app-wide refresh flag.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class BarcodeConsumeTask extends AsyncTask {
    final TicketDetailActivity_bak outerActivity;

    private BarcodeConsumeTask(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    BarcodeConsumeTask(TicketDetailActivity_bak activity, byte marker) {
        this(activity);
    }

    /**
     * Returns null when the call throws JSONException or ApiException, and onPostExecute treats
     * null as a failed scan.
     */
    private BaseResponse consumeBarcode(String... params) {
        BaseResponse resp = null;
        // Both coordinates stay 0.0 when no last location is known.
        double latitude = 0.0D;
        if (this.outerActivity.ticketLoader == null) {
            this.outerActivity.ticketLoader = new ApiClient();
        }
        // The date is captured before the request and formatted as year-month-day only, with no
        // time part.
        Date localDate = new Date();
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            int userId = AppManager.INSTANCE.getUser().userID;
            int tickId = this.outerActivity.ticket.id;
            String type = "12";
            double longitude = LocationHelper.lastLocation == null ? 0.0D : LocationHelper.lastLocation.getLongitude();
            if (LocationHelper.lastLocation != null)
                latitude = LocationHelper.lastLocation.getLatitude();
            resp = this.outerActivity.ticketLoader.getDownloadByBarcode(userId, tickId, type, longitude, latitude, params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }
        if (!(resp == null || 1 != resp.code)) {
            this.outerActivity.ticket.useTime = simpleDate.format(localDate);
        }
        return resp;
    }

    @Override
    protected final Object doInBackground(Object... args) {
        return consumeBarcode((String[]) args);
    }

    @Override
    protected final void onPostExecute(Object result) {
        String errorMsg;
        BaseResponse resp = (BaseResponse) result;
        AppManager.INSTANCE.showLoading(false);
        if (resp == null || resp.code != 1) {
            // Only code 66 appends the server's msg to the failure text; every other failure shows
            // the bare prefix.
            if (resp == null || resp.code != 66) {
                errorMsg = "";
            } else {
                errorMsg = resp.msg;
            }
            AppManager.INSTANCE.showMessage(this.outerActivity, "扫描失败" + errorMsg);
            return;
        }
        this.outerActivity.showUsedState();
        this.outerActivity.isUsed = true;
        AppManager.INSTANCE.showMessage(this.outerActivity, "确认成功，贝壳+3");
        AppManager.INSTANCE.isRefresh = true;
    }
}
