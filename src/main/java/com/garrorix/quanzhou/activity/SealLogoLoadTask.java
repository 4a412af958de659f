/*
 * Downloads the seal image for the user's city and shows it in the activity's seal view.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.garrorix.api.HttpHelper;
import com.garrorix.quanzhou.core.AppManager;

final class SealLogoLoadTask extends AsyncTask {
    final TicketDetailActivity_bak outerActivity;

    private SealLogoLoadTask(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    SealLogoLoadTask(TicketDetailActivity_bak activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The URL combines the user's city id with the screen width as the query string, so each
        // width is a separate request.
        String strUrl = "http://api.coupon.example/S.P.5/" + AppManager.INSTANCE.getUser().cityID + ".png?" + AppManager.widthPixels;
        Bitmap bm = HttpHelper.getUrlBitmap(strUrl);
        Boolean result = Boolean.valueOf(false);
        if (bm != null) {
            // The bitmap is cached in the static AppManager.iSealLogo, and onPostExecute reads it
            // from there rather than from the task result.
            AppManager.iSealLogo = bm;
            result = Boolean.valueOf(true);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Only a true result makes the view visible; on failure it keeps its current visibility.
        if (((Boolean) result).booleanValue()) {
            outerActivity.sealImage.setImageBitmap(AppManager.iSealLogo);
            outerActivity.sealImage.setVisibility(0);
        }
    }
}
