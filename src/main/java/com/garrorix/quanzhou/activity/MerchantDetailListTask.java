/*
 * Loads the merchant's comments in the background, once per activity, and redraws the comments tab
 * if it is the current tab. doInBackground creates the shared ApiClient if it is missing and
 * fetches page commentPage. It fills activity.comments and sets commentCount from getTotal().
 * onPostExecute then shows tab 2, or tab -2 when nothing was loaded.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CommentList;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

final class MerchantDetailListTask extends AsyncTask<Object, Object, Object>
{
	private MerchantDetailListTask(final MerchantDetailPCActivity activity)
	{
		this.activity = activity;
	}

	MerchantDetailListTask(final MerchantDetailPCActivity activity, byte dummy)
	{
		this(activity);
	}

	final MerchantDetailPCActivity activity;

	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadMerchantList();
	}

	private CommentList loadMerchantList()
	{
		CommentList list = null;
		if (activity.apiClient == null)
		{
			activity.apiClient = new ApiClient();
		}
		// Comments that are already loaded are kept and no request is made.
		if (activity.comments != null)
		{
			return list;
		}
		try
		{
			list = activity.apiClient.getMerchantComments(activity.merId, AppManager.INSTANCE.getUser().userID,
					activity.commentPage);
			// A null response or a code other than 1 returns early and leaves comments null.
			if (list == null || list.code != 1)
			{
				return null;
			}
			activity.comments = new ArrayList<>();
			activity.commentCount = list.getTotal();
			for (int arraylength = list.getList().length, i = 0; i < arraylength; i++)
			{
				activity.comments.add(list.getList()[i]);
			}
		}
		catch (ApiException apiexception)
		{
			apiexception.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(null);
		// Acts only while tab 2 is current; otherwise the loaded comments are not drawn here.
		if (activity.currentTab == 2)
		{
			if (activity.comments != null)
			{
				activity.showTab(activity.currentTab);
			}
			else
			{
				activity.showTab(-2);
			}
		}
	}
}
