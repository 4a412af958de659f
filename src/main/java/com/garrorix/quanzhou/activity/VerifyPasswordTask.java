/*
 * Confirms the current ticket with a password passed as the first execute argument, behind a
 * cancelable confirming dialog. It reuses activity.ticketLoader without creating it, so another
 * task must have set it first. On code 1 it closes sureDialog if open, hands the summary to
 * onTicketDowned, flags the ticket pack for reload and shows a toast with the server message. Any
 * other result gives a fixed failure toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONException;

//AsyncTask子类
final class VerifyPasswordTask extends AsyncTask {
	final TicketDetailActivity activity;

	private VerifyPasswordTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	VerifyPasswordTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	private com.garrorix.model.DownloadSummary verifyPassword(String as[])
	{
		double d1 = 0.0D;
		com.garrorix.model.DownloadSummary downloadsummary1;
		try
		{
			double d;
			// Without a location fix both coordinates are sent as 0.0.
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d = 0.0D;
			else
				d = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLongitude();
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation != null)
				d1 = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLatitude();
		    // Uses the ticket's download id, which DownloadCouponTask fills in after a successful
		    // exchange.
		    downloadsummary1 = activity.ticketLoader.getDownloadToken(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, activity.ticket.id, "12", d, d1, as[0]);
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
			downloadsummary1 = null;
		}
		catch(com.garrorix.api.ApiException apiexception)
		{
			apiexception.printStackTrace();
			downloadsummary1 = null;
		}
		return downloadsummary1;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return verifyPassword((String[])aobj);
	}

	protected final void onCancelled()
	{
		com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("商家确认取消", new Object[0]);
	}

	protected final void onPostExecute(Object obj)
	{
		com.garrorix.model.DownloadSummary downloadsummary = (com.garrorix.model.DownloadSummary)obj;
		if(activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		if(downloadsummary == null || 1 != downloadsummary.code)
		{
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("密码确认失败", new Object[0]);
		} else
		{
			// sureDialog is closed only on success, so after a failed check it stays open.
			if(activity.sureDialog.isShowing())
				activity.sureDialog.dismiss();
			activity.onTicketDowned(downloadsummary);
			TicketPackActivity.needReload = true;
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast((new StringBuilder("确认成功！")).append(downloadsummary.msg.toString()).toString(), new Object[0]);
		}
	}

	protected final void onPreExecute()
	{
		activity.loadingDialog = ProgressDialog.show(activity, "", "正在确认", true, true, new VerifyPasswordCancelListener(this));
	}
}
