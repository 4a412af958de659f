/*
 * Confirms use of the current ticket with the barcode given as the first execute argument, behind
 * a cancelable confirming dialog. The request sends the user, the ticket's download id, the fixed
 * value "12" and the location, with 0.0 for both coordinates when there is no fix. On code 1 it
 * records today's date as useTime and passes the summary to onTicketDowned. It then flags the
 * ticket pack for reload and shows a toast with the server message.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.Date;

import org.json.JSONException;

//AsyncTask子类
final class UseTicketTask extends AsyncTask {
	final TicketDetailActivity activity;

	private UseTicketTask(TicketDetailActivity ticketdetailactivity) {
		super();
		activity = ticketdetailactivity;
	}

	UseTicketTask(TicketDetailActivity ticketdetailactivity, byte byte0) {
		this(ticketdetailactivity);
	}

	private com.garrorix.model.DownloadSummary useTicket(String as[])
	{
		double d1 = 0.0D;
		if(activity.ticketLoader == null)
			activity.ticketLoader = new com.garrorix.api.ApiClient();
		// The date and format are created before the request, so useTime holds the day the request
		// started, in yyyy-MM-dd form.
		Date date = new Date();
		java.text.SimpleDateFormat simpledateformat = new java.text.SimpleDateFormat("yyyy-MM-dd");
		com.garrorix.model.DownloadSummary downloadsummary1;
		try
		{
			double d;
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation == null)
				d = 0.0D;
			else
				d = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLongitude();
			if(com.garrorix.quanzhou.core.LocationHelper.lastLocation != null)
				d1 = com.garrorix.quanzhou.core.LocationHelper.lastLocation.getLatitude();
		    downloadsummary1 = activity.ticketLoader.getDownloadByBarcode(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, activity.ticket.id, "12", d, d1, as[0]);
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
		// useTime is written here on the worker thread, and only for a code-1 reply.
		if(downloadsummary1 != null && downloadsummary1.code == 1)
			activity.ticket.useTime = simpledateformat.format(date);
		return downloadsummary1;
	}

	protected final Object doInBackground(Object... aobj)
	{
		return useTicket((String[])aobj);
	}

	protected final void onPostExecute(Object obj)
	{
		com.garrorix.model.DownloadSummary downloadsummary = (com.garrorix.model.DownloadSummary)obj;
		if(activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		if(downloadsummary != null && downloadsummary.code == 1)
		{
			activity.onTicketDowned(downloadsummary);
			TicketPackActivity.needReload = true;
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast((new StringBuilder("确认成功！")).append(downloadsummary.msg.toString()).toString(), new Object[0]);
		} else
		{
			String s = "";
			// Only code 66 appends the server's message to the scan-failure text; a null reply or
			// any other code shows the bare text.
			if(downloadsummary != null && downloadsummary.code == 66)
				s = downloadsummary.msg;
			com.garrorix.quanzhou.core.AppManager.INSTANCE.showMessage(activity, (new StringBuilder("扫描失败")).append(s).toString());
		}
	}

	protected final void onPreExecute()
	{
		activity.loadingDialog = ProgressDialog.show(activity, "", "正在确认", true, true, new UseTicketCancelListener(this));
	}
}
