/*
 * Uploads activity.imageBytes for the current merchant in two background calls and refreshes the
 * screen on success. uploadUserFile sends the bytes with "jpg" and 5 and returns a Category. Only
 * when that Category's id is 1 does uploadMerchantImage follow, passing category.name with the
 * last known longitude and latitude. onPostExecute reloads pictures on a response code of 1 and
 * reports the outcome in a toast.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class PhotoUploadTask extends AsyncTask {

	final MerchantDetailPCActivity activity;

	PhotoUploadTask(MerchantDetailPCActivity activity) {
        this.activity = activity;
    }

    private BaseResponse uploadPhoto() {
		BaseResponse _response1 = null;
		Category category = null;
		if (activity.apiClient == null) activity.apiClient = new ApiClient();
		try {
			// With no bytes no request is made and the null result shows the failure toast.
			if (activity.imageBytes == null) return _response1;
			category = activity.apiClient.uploadUserFile(
					AppManager.INSTANCE.getUser().userID, "jpg", 5,
					activity.imageBytes);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException ee) {
			ee.printStackTrace();
		}

		// An exception in the first call leaves category null, so the second call is skipped.
		if (category != null && 1 == category.id) {
			// When LocationHelper.lastLocation is null, -1 is sent for both coordinates.
			activity.locationHelper = LocationHelper.getInstance();
			try {
				_response1 = activity.apiClient.uploadMerchantImage(
						AppManager.INSTANCE.getUser().userID, activity.merId,
						category.name,
						LocationHelper.lastLocation == null ? -1
								: LocationHelper.lastLocation.getLongitude(),
						LocationHelper.lastLocation == null ? -1
								: LocationHelper.lastLocation.getLatitude());
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ApiException ee) {
				ee.printStackTrace();
			}

		}
		return _response1;
	}

	@Override
	protected Object doInBackground(Object... params) {
		   return uploadPhoto();
	}

	@Override
	protected void onPostExecute(Object _result) {
		BaseResponse result = (BaseResponse) _result;
		if (result != null && 1 == result.code) {
			// The list is cleared before loadImages; on tab 3 the tab is reset with showTab(-1)
			// and reloaded by a MerchantDetailItemsTask, while other tabs only call
			// completeRefresh.
			activity.pictures =null;
			activity.loadImages();
			MerchantDetailActivity.needReloadImages = true;
			if(activity.currentTab == 3){
				activity.showTab(-1);
				new MerchantDetailItemsTask(activity, (byte) 0).execute(new Void[0]);
			}else{
				activity.completeRefresh();
			}
			AppManager.showToast("上传成功！" + result.msg.toString());
		} else {
			AppManager.showToast("上传失败");
		}
	}
}
