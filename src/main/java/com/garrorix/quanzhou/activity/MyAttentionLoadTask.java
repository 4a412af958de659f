/*
 * Fetches one page of merchants on a background thread and appends it to the activity's
 * attentionList. The page offset, total and list all live in activity fields that each run reads
 * and advances. onPreExecute shows a cancellable progress dialog when hasMore is set and
 * doInBackground calls the API. onPostExecute then closes that dialog and fills the list or shows
 * the empty-state views. Once every item is loaded, it swaps the loading footer for an all-loaded
 * notice.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

/**
 * Loads the followed merchants page by page for {@link MyAttentionActivity}.
 * 
 * @see MyAttentionActivity
 */
final class MyAttentionLoadTask extends AsyncTask {
	final MyAttentionActivity activity; 

	private MyAttentionLoadTask(MyAttentionActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. It only gives the package a way to reach the private
	 * constructor.
	 */
	MyAttentionLoadTask(MyAttentionActivity activity, byte unused) {
		this(activity);
	}

	private BrandMerchants fetchMerchants() {
		// The API client is created on the first load and kept on the activity for later pages.
		if (activity.helper == null) {
			activity.helper = new ApiClient();
		}
		// Without a last known location both coordinates become -1, and a coordinate of exactly
		// 0.0 is also sent as -1 below.
		double longitude = (LocationHelper.lastLocation == null ? -1:LocationHelper.lastLocation.getLongitude());//定位获取
		double latitude = (LocationHelper.lastLocation == null ? -1:LocationHelper.lastLocation.getLatitude());
		try {
			// activity.page is the offset of the first item to request, and the field string is
			// passed through unchanged.
			return activity.helper.getNearbyUsers(
					AppManager.INSTANCE.getUser().userID,
					AppManager.INSTANCE.getUser().cityID,
					longitude == 0.0 ? -1:longitude, 
							latitude == 0.0 ? -1:latitude, 
									activity.page, "area,ico,add,coupons,discounts,cats,dists, isCoup, isCard, isUnion, isMenu");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// A JSON or API error is only printed and yields null, which onPostExecute reports as a
		// load failure.
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		BrandMerchants response = (BrandMerchants) result;
		//关闭进度
		if(activity.hasMore && activity.progressDialog.isShowing()){
			activity.progressDialog.dismiss();
		}
		// Code 1 marks success. A total of zero leaves the list alone and shows the empty-state
		// text and add button.
		if (response != null && 1 == response.code) {
			activity.totalCount = response.getTotal();
			if(activity.totalCount > 0 ){
				for (Merchant merchant : ((BrandMerchants) response).getMerchantList()) {
					activity.attentionList.add(merchant);
				}
				//下拉刷新适配器
				activity.adapter.notifyDataSetChanged();
				// The offset advances by 20 per successful page; starting from 0 it goes to 20,
				// then 40.
				activity.page += 20;
			}else{
				activity.disText.setVisibility(View.VISIBLE);
				activity.addButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Shown both for a null result and for any code other than 1.
			AppManager.showToast(activity.getResources().getString(R.string.load_fail));
		}
		//下拉刷新
		if (activity.hasMore){
			// Footer and refresh handling run only when hasMore is set, whether or not the load
			// succeeded.
			activity.footerView.setVisibility(View.VISIBLE);
			//关闭下拉
			activity.refreshAdapter();
		}
		//提示加载全部
		if(response != null && 1 == response.code && (activity.totalCount == activity.attentionList.size())&&activity.listView.getFooterViewsCount()> 0){
			// Reached when the loaded count equals the server total and the list has a footer. For
			// example, with a total of 45 this happens after pages of 20, 20 and 5.
			activity.loadMoreBar.setVisibility(View.GONE);
			activity.loadMoreNull.setVisibility(View.VISIBLE);
		}	
	}

	@Override
	protected final void onPreExecute() {
		if(activity.hasMore){
			// The dialog is cancelable, and cancelling it cancels this task. Without hasMore no
			// dialog is created, which is why the dismissal in onPostExecute checks the same flag.
			activity.progressDialog = ProgressDialog.show(activity, "", "请稍候", true, true, new MyAttentionLoadCancelListener(this));
		}
	}

	@Override
	protected final void onCancelled() {
		// A cancelled task shows the same failure toast, and AsyncTask then skips onPostExecute.
		AppManager.showToast(activity.getResources().getString(R.string.load_fail));
	}
	@Override
	protected final Object doInBackground(Object... params) {
		return fetchMerchants();
	}
	
}
