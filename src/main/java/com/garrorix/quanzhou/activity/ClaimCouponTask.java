/*
 * Sends one background request tied to the displayed coupon, using the last known location and the
 * logged-in user's city and ID. The reply is not kept and doInBackground yields null, so the
 * caller gets no result. It creates the activity's shared ApiClient when it is missing, and later
 * tasks on the same activity reuse it.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

//AsyncTask子类
final class ClaimCouponTask extends AsyncTask {
	final TicketDetailActivity activity;

	private ClaimCouponTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	ClaimCouponTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	private Void claimCoupon()
	{
		double d2 = 0.0D;
		if(activity.ticketLoader == null)
			activity.ticketLoader = new com.garrorix.api.ApiClient();
		try
		{
			double d;
			// With no location fix both coordinates stay 0.0, so a request made before the first
			// fix carries longitude 0.0 and latitude 0.0.
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d = 0.0D;
			else
				d = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLongitude();
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation != null)
				d2 = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLatitude();
		    activity.ticketLoader.getNearbyMerchantsPointInfo(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID, com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, 103, d, d2, activity.ticket.coupID);
		}
		catch(com.garrorix.api.ApiException apiexception)
		{
			apiexception.printStackTrace();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return null;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return claimCoupon();
	}
}
