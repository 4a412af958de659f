/*
 * Builds an image URL from the code given as the first execute argument, the user's city ID and
 * the screen width. It fetches that URL as a PNG and shows it in icoImage, hiding the view when no
 * bitmap comes back.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

//AsyncTask子类
final class LoadQrImageTask extends AsyncTask {
	final TicketDetailActivity activity;

	private LoadQrImageTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	LoadQrImageTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	protected final Object doInBackground(Object... aobj)
	{
		String s = "http://api.coupon-service.example/S.P.6/";
		// With argument "AB12", city 5 and width 720, the part after the base becomes
		// "AB12/5.png?720&android".
		s = s + ((String[])aobj)[0] + "/";
		s = s + com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID;
		s = s + ".png?";
		s = s + com.garrorix.quanzhou.core.AppManager.widthPixels;
		s = s + "&android";
	    Bitmap bitmap = com.garrorix.quanzhou.core.AppManager.INSTANCE.getImageAsFormat(s, 3, Bitmap.CompressFormat.PNG);
	    return bitmap;
	}

	protected final void onPostExecute(Object obj)
	{
		Bitmap bitmap = (Bitmap)obj;
		if(bitmap != null)
		{
			activity.icoImage.setImageBitmap(bitmap);
			activity.icoImage.setVisibility(View.VISIBLE);
		} else
		{
			activity.icoImage.setVisibility(View.GONE);
		}
	}
}
