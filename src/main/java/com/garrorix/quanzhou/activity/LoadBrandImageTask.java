/*
 * Fetches a bitmap from the URL passed as the first execute argument and shows it in the
 * activity's iconView. The image travels through activity.cachedBitmap rather than the task
 * result, so a failed fetch re-shows any bitmap cached earlier.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

//AsyncTask子类
final class LoadBrandImageTask extends AsyncTask {
	final BrandDiscountActivity activity;

	private LoadBrandImageTask(BrandDiscountActivity branddiscountactivity) {
		super();
		activity = branddiscountactivity;
	}

	LoadBrandImageTask(BrandDiscountActivity branddiscountactivity, byte byte0) {
		this(branddiscountactivity);
	}

	protected final Object doInBackground(Object... aobj)
	{
		// Callers must pass a String[] with at least one element, or this cast and index fail.
		String s = ((String[])aobj)[0];
		Bitmap bitmap = com.garrorix.api.HttpHelper.getUrlBitmap(s);
		if(bitmap != null)
			activity.cachedBitmap = bitmap;
		return null;
	}

	protected final void onPostExecute(Object obj)
	{
		super.onPostExecute(null);
		if(activity.cachedBitmap != null)
			activity.iconView.setImageBitmap(activity.cachedBitmap);
	}

	public final void onPreExecute()
	{
		super.onPreExecute();
	}
}
