/*
 * Loads one page of 20 rows for the current user and city in the background and appends it to
 * AttUnionActivity's list. When activity.loading is set, onPreExecute adds a loading cell and
 * onPostExecute removes it. doInBackground sends a signed request that starts at pageIndex. On
 * success (code 1) the rows are appended and pageIndex moves forward; otherwise a load-failure
 * toast is shown.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.HttpHelper;
import com.garrorix.json.ResponseParser;
import com.garrorix.model.ListResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

final class AttUnionLoadTask extends AsyncTask<Object, Integer, Object> {
	final AttUnionActivity activity; 
	AttUnionLoadTask(AttUnionActivity attUnionActivity) {
		activity = attUnionActivity;
	}

	@Override
	protected final Object doInBackground(Object... param) {
		//请求数据
		if(activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}
		ListResult result = null;
		try {
			int userID = AppManager.INSTANCE.getUser().userID;
			int cityID = AppManager.INSTANCE.getUser().cityID;
			// Values are single-quoted text: rows is the page size and start is the offset, so
			// pageIndex 40 asks for rows 41 to 60.
			StringBuilder builder = new StringBuilder(50).append("{'userID':'").append(userID).append("','cityID':'")
					.append(cityID).append("','rows':'").append(20).append("','start':'").append(activity.pageIndex).append("'}");
			String response = HttpHelper.getInstance().requestSigned("U.L.12", builder.toString(), "JSON");
			// A null or empty response, or a caught JSON or API error, leaves result null, which
			// onPostExecute reports as a failure.
			if(response != null && !"".equals(response)) {
				result = ResponseParser.parseLogos(new JSONObject(response));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}
	@Override
	protected final void onPostExecute(Object param) {
		//更新UI
		ListResult result = (ListResult) param;
		//如果是刚进页面，获取数据
		if(activity.loading) {
			activity.loadingLayout.removeView(activity.emptyView);
		}
		if(result == null || 1 != result.code) {
			AppManager.showToast(activity.getString(R.string.load_fail));
		} else {
			// pageCount holds the server's total row count, not a number of pages.
			activity.pageCount = result.getTotal();
			if(activity.pageCount>0) {
				activity.items.addAll(result.getList());
				activity.attentionAdapter.notifyDataSetChanged();
				activity.pageIndex = activity.pageIndex + 20;
			} else {
				activity.hintView.setVisibility(View.VISIBLE);
			}
		}
		
		if(activity.loading) {
			activity.footerView.setVisibility(View.VISIBLE);
			activity.removeFooterIfEmpty();
		}
		
		// Every row has been loaded, e.g. a total of 45 with 45 items after three pages, so the
		// load-more bar gives way to the no-more text.
		if(activity.pageCount == activity.items.size() && activity.attentionList.getFooterViewsCount()>0) {
			activity.loadMoreBar.setVisibility(View.GONE);
			activity.loadMoreNull.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected final void onPreExecute() {
		//得到需要设置数据的控件
		if(activity.loading) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			activity.emptyView = inflater.inflate(R.layout.cell_loading,null);
			activity.loadingLayout.addView(activity.emptyView);
		}
	}
	@Override
	protected final void onCancelled() {
		AppManager.showToast(activity.getResources().getString(R.string.load_fail));
	}
}
