/*
 * Fetches the user's city search configuration in the background and keeps it in
 * AppManager.mHotKeys. The first-level list is filled with industries in mode 1 or zones in mode
 * 2, then categories and the first row's second level are loaded. A null or non-code-1 reply shows
 * the load_fail toast. activity.apiClient must already be set, since this task does not create it.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiException;
import com.garrorix.model.SearchConfig;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.Arrays;

import org.json.JSONException;

final class Search2LevelLoadTask extends AsyncTask {
	final Search2LevelActivity activity;
	
	private Search2LevelLoadTask(Search2LevelActivity activity) {
		this.activity = activity;
	}

	Search2LevelLoadTask(Search2LevelActivity activity, byte unused) {
		this(activity);
	}

	private SearchConfig loadHotKeys() {
		SearchConfig info = null;
		try {
			info = activity.apiClient.getUserCityInfo(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return loadHotKeys();
	}

	@Override
	protected final void onPostExecute(Object result) {
		SearchConfig info = (SearchConfig) result;
		
		if (info != null && info.code == 1) {
			
			AppManager.INSTANCE.mHotKeys = info;
			
			if (1 == activity.mode) {
				activity.level1Items.addAll(Arrays.asList(((SearchConfig) info).industryList));
			} else if (2 == activity.mode) {
				activity.level1Items.addAll(Arrays.asList(((SearchConfig) info).zoneList));
			}
			activity.level1Adapter.notifyDataSetChanged();
			activity.loadCategories();
			// Row 0 must exist here, so the chosen list in the reply, or the existing items, must
			// not be empty.
			activity.loadLevel2(activity.level1Items.get(0).id);
		} else {
			AppManager.showToast(activity.getString(R.string.load_fail));
		}
	}
}
