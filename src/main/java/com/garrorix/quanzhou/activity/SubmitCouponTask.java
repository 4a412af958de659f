/*
 * Sends a comment for the displayed coupon in the background, using activity.requestCode and
 * activity.extraText as its fields, and reports the outcome with a toast. The activity's ApiClient
 * is created on first use and kept for later tasks.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import org.json.JSONException;

//AsyncTask子类
final class SubmitCouponTask extends AsyncTask {
	final TicketDetailActivity activity;

	private SubmitCouponTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	SubmitCouponTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	private com.garrorix.model.BaseResponse submitCoupon()
	{
		Object obj = null;
		if(activity.ticketLoader == null)
			activity.ticketLoader = new com.garrorix.api.ApiClient();
		com.garrorix.model.BaseResponse baseresponse1;
		try
		{
			// A nonzero merID labels the comment with the merchant name; a zero merID uses the
			// brand name.
			if(activity.ticket.merID != 0)
				obj = activity.ticket.merName;
			else
				obj = activity.ticket.brandName;
	        baseresponse1 = activity.ticketLoader.addComment(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID, activity.ticket.coupID, activity.requestCode, ((String) (obj)), activity.extraText, "");
		}
		catch(JSONException jsonexception)
		{
			// JSON and API errors both give null, which shows the failure toast; other exceptions
			// are not caught here.
			jsonexception.printStackTrace();
			baseresponse1 = null;
		}
		catch(com.garrorix.api.ApiException apiexception)
		{
			apiexception.printStackTrace();
			baseresponse1 = null;
		}
		return baseresponse1;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return submitCoupon();
	}

	protected final void onPostExecute(Object obj)
	{
		com.garrorix.model.BaseResponse baseresponse = (com.garrorix.model.BaseResponse)obj;
		// Only code 1 counts as success; a null reply or any other code shows the failure text.
		if(baseresponse == null || 1 != baseresponse.code)
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("提交失败", new Object[0]);
		else
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("提交成功", new Object[0]);
	}
}
