/*
 * Fills AppManager's cached category list and area list in the background, requesting each only
 * when its cache is null or empty. Both requests use the current user's city. A response updates
 * the cache only when its code is 1, so a failed run leaves the cache empty and the next run asks
 * again. Errors are only logged, and the task always returns null.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Province;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class FindActivityLoadDataTask extends AsyncTask<Object, Integer, Object> {
	final FindActivity activity;
	
	FindActivityLoadDataTask(FindActivity activity) {
		this.activity = activity;
	}
	
	
	private Object loadCityData() {
		try {
			if (AppManager.INSTANCE.getCategoryList() == null
					|| AppManager.INSTANCE.getCategoryList().length == 0) {			
				CategoryGroup group = activity.requestHelper.getAreaList(AppManager.INSTANCE.getUser().cityID, 0, 1);
				if (group != null && group.code == 1) {
					AppManager.INSTANCE.setCategoryList(group.getCategoryList());
				}
			}
			
			if (AppManager.INSTANCE.getAreaList() == null
					|| AppManager.INSTANCE.getAreaList().length == 0) {	
			
				Province province = activity.requestHelper.getAreaTree(AppManager.INSTANCE.getUser().cityID, 0, 1);
				if (province != null && 1 == province.code) {
					AppManager.INSTANCE.setAreaList(province.getAreaList());				
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadCityData();
	}
}
