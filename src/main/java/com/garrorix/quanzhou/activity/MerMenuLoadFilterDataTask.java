/*
 * Loads the category-count and area lists used by the merchant menu filters into AppManager, in
 * the background. Each list is requested only when it is not cached yet or when
 * AppManager.isreFrash is true. A list is stored only when its reply is non-null with code 1, so a
 * failed request leaves the previous value. onPostExecute does nothing, so this task does not
 * itself reset the popup adapters.
 */
package com.garrorix.quanzhou.activity;

import android.content.Context;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingTask;

final class MerMenuLoadFilterDataTask extends LoadingTask
{
	final MerMenuActivity activity;

	public MerMenuLoadFilterDataTask(MerMenuActivity paramMerMenuActivity, Context paramContext)
	{
		super(paramContext);
		this.activity = paramMerMenuActivity;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		boolean succeed1 = false;//判断热门分类
		boolean succeed2 = false;//判断热门商圈
		
		if ((AppManager.INSTANCE.catsAList == null) || (AppManager.isreFrash == true))
		{
			// The listCategoryCounts result fills catsAList, and listAreas below fills areaAList.
			OrderPageResult result = ApiRequests.listCategoryCounts(
					AppManager.INSTANCE.getUser().cityID,
					AppManager.INSTANCE.getUser().userID);
			if (result != null)
				succeed1 = true;
			// Because of the short-circuit &&, result.code is read only when result is non-null.
			succeed1 = succeed1 && (1 == result.code ? true : false);
			if (succeed1)
			{
				AppManager.INSTANCE.catsAList = result.list;
			}
		}

		if ((AppManager.INSTANCE.areaAList == null) || (AppManager.isreFrash == true))
		{
			OrderPageResult areaResult = ApiRequests.listAreas(
					AppManager.INSTANCE.getUser().cityID,
					AppManager.INSTANCE.getUser().userID);
			if (areaResult != null)
				succeed2 = true;
			// Same guard as above: areaResult.code is read only after the non-null check set
			// succeed2.
			succeed2 = succeed2 && (1 == areaResult.code ? true : false);
			if (succeed2)
			{
				AppManager.INSTANCE.areaAList = areaResult.list;
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
	}
}
