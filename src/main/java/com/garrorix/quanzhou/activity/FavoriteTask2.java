/*
 * Toggles the merchant's favorite state in the background, using a LoadingAsyncTask built on the
 * second activity with R.string.loading and R.string.load_fail. The call depends on
 * activity.favorited: deleteMerchant when true, getMerchantInfo when false. On a response code of
 * 1, onResult flips the flag, swaps the text1 label, and sets
 * MerchantDetailActivity.needReloadTabs.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingAsyncTask;

final class FavoriteTask2 extends LoadingAsyncTask {
	
	final MerchantDetailPCActivity activity;
	
	public FavoriteTask2(MerchantDetailPCActivity activity, Activity activity1) {
		super(activity1, R.string.loading, R.string.load_fail);
		this.activity = activity;
	}

	private BaseResponse toggleFavorite() {
		if (activity.apiClient == null) activity.apiClient = new ApiClient();
		BaseResponse response = null;
		try {
			// The flag is read here to pick the call, and onResult reads it again to decide which
			// way to flip, so both steps expect the same starting value.
			if (activity.favorited) {
				response = activity.apiClient.deleteMerchant(AppManager.INSTANCE.getUser().userID, activity.merId);
			} else {
				response = activity.apiClient.getMerchantInfo(AppManager.INSTANCE.getUser().userID, activity.merId);
			}
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public void onResult(Object result1) {
		BaseResponse response = (BaseResponse) result1;
		// A null response or any other code leaves the flag and label unchanged.
		if (response != null && response.code == 1) {
			MerchantDetailActivity.needReloadTabs = true;
			if (activity.favorited) {
				activity.favorited = false;
				activity.text1.setText("收藏");
			} else {
				activity.favorited = true;
				activity.text1.setText("取消收藏");
			}

		}
	}

	@Override
	public Object doInBackground(Object... params) {
		return toggleFavorite();
	}
}
