/*
 * Loads coupon info for the trade number in the static TicketDetailActivity.tradeNo while a
 * cancelable progress dialog is shown. Coupon and download IDs go out as 0, so the lookup depends
 * on the trade number and the user. On code 1 the reply replaces activity.ticket; otherwise a
 * toast shows the server message or the load-failure text. Cancelling the dialog cancels the task,
 * and onCancelled then shows the failure toast instead.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.quanzhou.R;

final class LoadCouponInfoTask extends AsyncTask {
	final TicketDetailActivity activity;

	private LoadCouponInfoTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	LoadCouponInfoTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	/**
	 * Reads only the static tradeNo, the last location and the user, never the activity instance.
	 */
	private static com.garrorix.model.CouponDetail loadCouponInfo()
	{
		com.garrorix.model.CouponDetail coupondetail = null;
		com.garrorix.model.CouponDetail coupondetail2;
		try
		{
			double d = 0, d2;
			Object obj = "";
			// A missing location fix sends -1 for both coordinates, unlike the 0.0 sent by the
			// claim, use and verify tasks.
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d = -1D;
			else
				d = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLongitude();			
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d2 = -1D;
			else
				d2 = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLatitude();
			obj = TicketDetailActivity.tradeNo;
			coupondetail = com.garrorix.api.ApiRequests.payCoupon(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, 0, 0, d, d2, com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID, (String) obj, "info");
			coupondetail2 = coupondetail;
		}
		catch(Exception exception)
		{
			// Any failure is logged and yields null, because coupondetail is assigned only after
			// payCoupon returns; onPostExecute reports it with the load-failure text.
			exception.printStackTrace();
			coupondetail2 = coupondetail;
		}
		return coupondetail2;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return loadCouponInfo();
	}

	protected final void onCancelled()
	{
		com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(activity.getResources().getString(R.string.load_fail), new Object[0]);
	}

	protected final void onPostExecute(Object obj)
	{
		com.garrorix.model.CouponDetail coupondetail = (com.garrorix.model.CouponDetail)obj;
		// The dialog from onPreExecute is closed first, so it goes away whatever the outcome.
		if((activity.loadingDialog).isShowing())
			(activity.loadingDialog).dismiss();
		if(coupondetail == null || 1 != coupondetail.code)
		{
			if(coupondetail != null && !"".equalsIgnoreCase(coupondetail.msg))
			{
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(coupondetail.msg, new Object[0]);
			} else
			{
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(com.garrorix.quanzhou.core.AppManager.INSTANCE.getFormattedString(R.string.load_fail, new Object[0]), new Object[0]);
			}
		} else
		{
			activity.ticket = coupondetail;
			// For buyType 1, a toast confirms the coupon was added to the pack. Any other type
			// goes on to the scan.
			if(activity.buyType == 1)
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("加入券包成功", new Object[0]);
			else
				activity.showLoadingAndRefresh();
		}
	}

	protected final void onPreExecute()
	{
		activity.loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new LoadCouponInfoCancelListener(this));
	}
}
