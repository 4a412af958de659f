/*
 * Downloads a PNG image in the background and shows it in the activity's icon view, hiding the
 * view when nothing comes back.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * LoadLogoAsyncTask
 */
final class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
    final TicketGDetailActivity activity;

    private LoadImageTask(TicketGDetailActivity activity) {
        this.activity = activity;
    }

    LoadImageTask(TicketGDetailActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Bitmap doInBackground(Object... params) {
        // The address is built from the first parameter, the user's city ID and the screen width
        // in pixels, which is appended as query text.
        String imgUrl = "http://api.tickets.example/S.P.6/" + ((String[]) params)[0] + "/" + AppManager.INSTANCE.getUser().cityID + ".png?" + AppManager
                .widthPixels + "&android";
        return AppManager.INSTANCE.getImageAsFormat(imgUrl, 3, Bitmap.CompressFormat.PNG);
    }

    @Override
    protected final void onPostExecute(Bitmap b) {
        if (b != null) {
            activity.icon.setImageBitmap(b);
            activity.icon.setVisibility(View.VISIBLE);
        } else {
            activity.icon.setVisibility(View.GONE);
        }
    }
}
