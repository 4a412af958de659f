/*
 * Downloads a merchant header background off the UI thread and, when a bitmap comes back, sets it
 * as the background of the activity's headBgLayout; a null result leaves the header as it is.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.garrorix.quanzhou.core.AppManager;

final class BackgroundImageTask extends AsyncTask {

	private BackgroundImageTask(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	BackgroundImageTask(MerchantDetailActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String[] paras = (String[]) params;
		// The screen width becomes the query string, so a base of img/bg.jpg with widthPixels 720
		// is requested as img/bg.jpg?720.
		String url = new StringBuilder(String.valueOf(paras[0])).append("?")
				.append(AppManager.widthPixels).toString();

		return AppManager.INSTANCE.getImage(url);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bm = (Bitmap) result;
		if (bm != null) {
			activity.headBgLayout.setBackgroundDrawable(new BitmapDrawable(bm));
		}
	}

	final MerchantDetailActivity activity;
}
