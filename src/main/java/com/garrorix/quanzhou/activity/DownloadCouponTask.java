/*
 * Exchanges the displayed coupon for the current user on a background thread, with the
 * LoadingAsyncTask base given the loading and failure strings. A code-1 reply with no hint stores
 * the new download id in both activity.downId and activity.ticket. It then either confirms with a
 * toast when buyType is 1 or reloads the page; every other reply ends in a toast.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;

import com.garrorix.quanzhou.R;

//AsyncTask子类
final class DownloadCouponTask extends com.garrorix.quanzhou.widget.LoadingAsyncTask
{
	final TicketDetailActivity activity;

	public DownloadCouponTask(TicketDetailActivity ticketdetailactivity, Activity activity1)
	{
		super(activity1, R.string.loading, R.string.load_fail);
		activity = ticketdetailactivity;
	}

	private com.garrorix.model.CouponDetail downloadCoupon()
	{
		com.garrorix.model.CouponDetail obj = null;
		if(activity.ticketLoader == null)
			activity.ticketLoader = new com.garrorix.api.ApiClient();
		com.garrorix.model.CouponDetail coupondetail1;
		try
		{
			// An ApiException or any other exception is logged and becomes a null result, which
			// onResult reports with the fixed retry text.
			coupondetail1 = activity.ticketLoader.exchangeCoupon(com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().userID, com.garrorix.quanzhou.core.AppManager.INSTANCE.getUser().cityID, activity.ticket.coupID, activity.ticket.merID);
		}
		catch(com.garrorix.api.ApiException apiexception)
		{
			apiexception.printStackTrace();
			coupondetail1 = obj;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			coupondetail1 = obj;
		}
		return coupondetail1;
	}

	public final void onResult(Object obj)
	{
		com.garrorix.model.CouponDetail coupondetail = (com.garrorix.model.CouponDetail)obj;
		if(coupondetail == null || coupondetail.code != 1)
		{
			// A failed reply shows the server's msg when it is not empty; a null reply or an empty
			// msg falls back to the fixed text.
			if(coupondetail != null && !"".equalsIgnoreCase(coupondetail.msg))
			{
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(coupondetail.msg, new Object[0]);
			} else
			{
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("下载失败,请重试！", new Object[0]);
			}
		} else
		{
			// Set on every code-1 reply, including one that only shows a hint, so the ticket pack
			// is marked for reload.
			TicketPackActivity.needReload = true;
			// A non-empty hint is shown instead, and downId and the ticket stay as they were.
			if(coupondetail.hint == null || coupondetail.hint.length() == 0)
			{
				activity.downId = coupondetail.id;
				activity.ticket.id = coupondetail.id;
				activity.ticket.mDowns = coupondetail.mDowns;
				if(activity.buyType == 1)
				{
					com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast("加入券包成功", new Object[0]);
				} else
				{
					activity.showLoadingAndRefresh();
				}
			} else
			{
				com.garrorix.quanzhou.core.AppManager.INSTANCE.showToast(coupondetail.hint, new Object[0]);
			}
		}
	}

	public final Object doInBackground(Object... aobj)
	{
		return downloadCoupon();
	}
}
