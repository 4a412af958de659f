/*
 * Fetches the ticket logo bitmap off the UI thread and, when one arrives, shows it in
 * GrabActivity's icon view. The view's height is then set to keep the bitmap's aspect ratio at the
 * screen width minus 32 dp.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.garrorix.quanzhou.core.AppManager;

final class GrabImageLoadTask extends AsyncTask<Object, Void, Object> {

    final GrabActivity activity;

    GrabImageLoadTask(GrabActivity host) {
        activity = host;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AppManager.INSTANCE.getImage(activity.ticketInfo.getLogo());
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            activity.iconImage.setImageBitmap(bitmap);
            // Worked case: width 1000 px with a 500x250 bitmap gives 1000*100/500 = 200, then 2.0
            // after dividing by 100.0, then 2.0*250 = 500 px. A null bitmap leaves the view as it
            // was.
            int imgViewHeight = (int) (AppManager.widthPixels - AppManager
                    .dpToPx(32));

            imgViewHeight = (int) ((float) (imgViewHeight * 100 / bitmap.getWidth() / 100.0) * bitmap
                    .getHeight());
            ((LinearLayout.LayoutParams) activity.iconImage
                    .getLayoutParams()).height = imgViewHeight;
        }
    }
}
