/*
 * Loads the merchant's picture list in the background, once per activity, and redraws the pictures
 * tab if it is the current tab. doInBackground creates the shared ApiClient if it is missing, then
 * fetches page pictureNo with pageSize entries and fills activity.pictures and pictureCount.
 * onPostExecute then shows tab 3, or tab -2 when nothing was loaded.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PhotoList;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

final class MerchantDetailItemsTask extends AsyncTask<Object, Object, Object>
{

	private MerchantDetailItemsTask(final MerchantDetailPCActivity activity)
	{
		this.activity = activity;
	}

	MerchantDetailItemsTask(final MerchantDetailPCActivity activity, byte dummy)
	{
		this(activity);
	}

	final MerchantDetailPCActivity activity;

	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadMerchantItems();
	}

	private Void loadMerchantItems()
	{
		PhotoList picreslt = null;
		if (activity.apiClient == null)
		{
			activity.apiClient = new ApiClient();
		}
		// A list that is already loaded is kept and no request is made; pictures must be reset to
		// null before a refetch.
		if (activity.pictures != null)
		{
			return null;
		}
		try
		{
			picreslt = activity.apiClient.getMerchantList(activity.merId, AppManager.INSTANCE.getUser().userID,
					activity.pageSize, activity.pictureNo);
			// Only code 1 counts as success. Any other result, or any exception, leaves pictures
			// null, which onPostExecute turns into showTab(-2).
			if (picreslt != null && picreslt.code == 1)
			{
				activity.pictures = new ArrayList<>();
				activity.pictureCount = picreslt.getTotal();
				// Each picture's id is its position in the list
				for (int arraylength = picreslt.getList().length, i = 0; i < arraylength; i++)
				{
					picreslt.getList()[i].id = i;
					activity.pictures.add(picreslt.getList()[i]);
				}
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
		// Redraws only while the user is still on tab 3; on any other tab nothing is shown.
		if (activity.currentTab == 3)
		{
			if (activity.pictures == null)
			{
				activity.showTab(-2);
			}
			else
			{
				activity.showTab(activity.currentTab);
			}
		}
	}
}
