/*
 * Runs one of two API calls for the merchant off the UI thread and applies the result on the UI
 * thread. The activity's loading flag selects the call: deleteMerchant when it is true,
 * getMerchantInfo when it is false. onResult flips the flag only on a response code of 1, and sets
 * the matching icon5View image.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.widget.LoadingAsyncTask;

final class FavoriteTask extends LoadingAsyncTask {
    final MerchantDetailActivity activity;

    public FavoriteTask(MerchantDetailActivity activity, Activity activity2) {
        super(activity2, R.string.loading, R.string.load_fail);
        this.activity = activity;
    }

	private BaseResponse toggleFavorite() {
		// The ApiClient is created lazily and stored on the activity, so later tasks reuse it.
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}
		// Any exception is printed and turned into a null result, which onResult reports with the
		// generic failure toast.
		try {
            return activity.loading ?
                activity.apiClient.deleteMerchant(AppManager.INSTANCE.getUser().userID, activity.merId) :
                activity.apiClient.getMerchantInfo(AppManager.INSTANCE.getUser().userID, activity.merId);
		} catch (ApiException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onResult(Object result) {
		BaseResponse response = (BaseResponse) result;
		// The flag changes only after a successful call, so a failed call leaves both the flag and
		// the icon as they were.
		if (response != null && response.code == 1) {
            if (this.activity.loading) {
				this.activity.loading = false;
                AppManager.showToast("取消成功", new Object[0]);
				activity.icon5View.setImageResource(R.drawable.btn_mer_ico5_stateful);
            } else {
                this.activity.loading = true;
                AppManager.showToast(new StringBuilder("收藏成功！").append(response.msg).toString(), new Object[0]);
				activity.icon5View.setImageResource(R.drawable.btn_mer_ico5_c_stateful);
			}
		} else if (response == null || "".equalsIgnoreCase(response.msg)) {
			AppManager.showToast("操作失败", new Object[0]);
		} else {
			AppManager.showToast(response.msg, new Object[0]);
		}
	}

	@Override
	public final Object doInBackground(Object... currenPage) {
		return toggleFavorite();
	}
}
