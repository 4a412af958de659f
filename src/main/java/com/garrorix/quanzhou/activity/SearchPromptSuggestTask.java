/*
 * Fetches merchant suggestions for the typed keyword in the background and shows them in the
 * prompt list. The lookup uses the activity's existing service, the user's city and user ids, and
 * only the first string argument. A JSON or API error returns null.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.api.ApiException;
import com.garrorix.model.SearchResult;

import org.json.JSONException;

final class SearchPromptSuggestTask extends AsyncTask {
	final SearchPromptActivity activity;

	private SearchPromptSuggestTask(SearchPromptActivity activity) {
		this.activity = activity;
	}

	SearchPromptSuggestTask(SearchPromptActivity activity, byte unused) {
		this(activity);
	}

	private SearchResult searchSuggestions(String... keys) {
		SearchResult result = null;

		try {
			int cityId = AppManager.INSTANCE.getUser().cityID;
			int userId = AppManager.INSTANCE.getUser().userID;
			result = this.activity.service.getMerchantsByKey(cityId, userId, keys[0]);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return result;
	}

	protected final Object doInBackground(Object[] params) {
		return this.searchSuggestions((String[]) params);
	}

	protected final void onPostExecute(Object resultObject) {
		SearchResult result = (SearchResult) resultObject;
		// The reply is dropped if it is null, if its code is not 1, or if the keyword was cleared
		// in the meantime. This keeps a late reply from replacing the history list that the
		// watcher shows for empty input.
		if (result != null && 1 == result.code && this.activity.keyword.length() != 0) {
			// pendingItems and the adapter share the same list, so SearchPromptItemClickListener
			// can index the visible rows.
			this.activity.pendingItems = result.getSearchResultList();
			this.activity.adapter.setItems(this.activity.pendingItems);
			this.activity.adapter.notifyDataSetChanged();
		}

	}
}
