/*
 * Uploads the activity's imageBytes in two server steps off the UI thread. uploadUserFile sends
 * the bytes with "jpg" and 5 and returns a Category. Only when its id is 1 does
 * uploadMerchantImage send its name together with userID, merId and the last location. On a
 * response code of 1, onPostExecute starts a MerchantDetailLoader and shows a success toast.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.api.RequestFactory;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class ImageUploadTask extends AsyncTask {
    final MerchantDetailActivity activity;

    private ImageUploadTask(MerchantDetailActivity activity) {
        this.activity = activity;
    }
    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ImageUploadTask(MerchantDetailActivity activity, byte b) {
        this(activity);
    }

    private BaseResponse uploadImage() {
        BaseResponse response = null;
        Category category = null;
        if (activity.apiClient == null) {
            activity.apiClient = new ApiClient();
        }
        // With no bytes nothing is sent, and the null result leads to the failure toast.
        if (activity.imageBytes == null) return response;
        {
            try {
                category = activity.apiClient.uploadUserFile(AppManager.INSTANCE.getUser().userID, "jpg", 5, activity.imageBytes);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ApiException e2) {
                e2.printStackTrace();
            }
        }
        // An exception in the first step leaves category null, so the second call is skipped.
        if (category != null && 1 == category.id) {
            double longitude;
            try {
                RequestFactory apiClient = activity.apiClient;
                int userId = AppManager.INSTANCE.getUser().userID;
                int merchantId = activity.merId;
                String fileName = category.name;
                // Without a lastLocation both coordinates are sent as -1.0.
                if (LocationHelper.lastLocation == null) {
                    longitude = -1.0d;
                } else {
                    longitude = LocationHelper.lastLocation.getLongitude();
                }
                double latitude = LocationHelper.lastLocation == null ? -1.0d : LocationHelper.lastLocation.getLatitude();
                response = apiClient.uploadMerchantImage(userId, merchantId, fileName, longitude, latitude);
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (ApiException e22) {
                e22.printStackTrace();
            }
        }
        return response;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return uploadImage();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response == null || 1 != response.code) {
            AppManager.showToast("上传失败", new Object[0]);
            return;
        }
        // The merchant details are reloaded before the success toast so the screen picks up the
        // new image.
        new MerchantDetailLoader(activity, activity).execute(new Void[0]);
        AppManager.showToast(new StringBuilder("上传成功！").append(response.msg.toString()).toString(), new Object[0]);
    }
}
