/*
 * Runs the detail load behind a cancelable progress dialog whose cancel listener cancels this
 * task. The request combines the user, couponId, downId, the last location and the static
 * TicketDetailActivity.tradeNo, and sends -1 for both coordinates when there is no fix. After an
 * accepted reply it starts a ClaimCouponTask only if the launching intent lacks an "isUseing"
 * extra, then calls bindTicket.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;

/**
 * Loads the full coupon detail for couponId and downId. On code 1 it replaces activity.ticket,
 * claims the coupon unless the page was opened for use, and redraws it.
 */
final class LoadTicketDetailTask extends AsyncTask {
	final TicketDetailActivity activity;

	private LoadTicketDetailTask(TicketDetailActivity ticketdetailactivity)
	{
		super();
		activity = ticketdetailactivity;
	}

	LoadTicketDetailTask(TicketDetailActivity ticketdetailactivity, byte byte0)
	{
		this(ticketdetailactivity);
	}

	private com.garrorix.model.CouponDetail loadTicketDetail()
	{
		com.garrorix.model.CouponDetail coupondetail = null;
		com.garrorix.model.CouponDetail coupondetail1;
		try
		{
			int i2;
			double d = 0, d2;
			Object obj1 = "";
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d = -1D;
			else
				d = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLongitude();			
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d2 = -1D;
			else
				d2 = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLatitude();
	        i2 = com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID;
	        obj1 = TicketDetailActivity.tradeNo;
			coupondetail = com.garrorix.api.ApiRequests.payCoupon(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, activity.couponId, activity.downId, d, d2, i2, (String) obj1, "info");
			coupondetail1 = coupondetail;
		}
		catch(Exception exception)
		{
			// Any exception from the lookup is logged and the method returns null, which
			// onPostExecute reports as a load failure.
			exception.printStackTrace();
			coupondetail1 = coupondetail;
		}
		return coupondetail1;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return loadTicketDetail();
	}

	protected final void onCancelled()
	{
		com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
	}

	protected final void onPostExecute(Object obj)
	{
		com.garrorix.model.CouponDetail coupondetail = (com.garrorix.model.CouponDetail)obj;
		// Closed before the reply is inspected, so the dialog goes away on both success and
		// failure.
		if((activity.loadingDialog).isShowing())
			(activity.loadingDialog).dismiss();
		if(coupondetail == null || 1 != coupondetail.code)
		{
			// Unlike LoadCouponInfoTask, this checks msg for null first, so a null message falls
			// back to the load-failure text.
			if(coupondetail != null && coupondetail.msg != null && !"".equalsIgnoreCase(coupondetail.msg))
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(coupondetail.msg, new Object[0]);
			else
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(com.garrorix.quanzhou.core.AppManager.INSTANCE.getFormattedString(R.string.load_fail, new Object[0]), new Object[0]);
		} else
		{
			activity.ticket = coupondetail;
			// Requires the launching intent to carry extras. The claim then runs in the background
			// while bindTicket redraws the page at once, so the two do not wait on each other.
			if(!activity.getIntent().getExtras().containsKey("isUseing"))
				new ClaimCouponTask(activity, (byte) 0).execute();
			activity.bindTicket();
		}
	}

	protected final void onPreExecute()
	{
		activity.loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new LoadTicketDetailCancelListener(this));
	}
}
