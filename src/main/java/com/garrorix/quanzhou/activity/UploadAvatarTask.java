/*
 * Uploads the pending avatar bytes on a background thread, then records the new file on the user
 * profile. The upload runs only when avatarBytes is set, and a failed upload returns null and
 * skips the profile update. A successful upload sets avatarUploaded and, when the SD card is
 * mounted, caches the bytes under a hex digest of the picture URL. It then calls updateUserProfile
 * with the returned name. When that update returns code 1, onPostExecute publishes headBitmap to
 * AppManager and rebinds the user header views.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.quanzhou.core.AppManager;

import java.io.ByteArrayInputStream;

import org.json.JSONException;

final class UploadAvatarTask extends AsyncTask {
	private static final String TAG = "UploadAvatar";

	final MyInfoActivity activity;

	private UploadAvatarTask(MyInfoActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. It only gives the package a way to reach the private
	 * constructor.
	 */
	UploadAvatarTask(MyInfoActivity activity, byte unused) {
		this(activity);
	}

	private BaseResponse uploadAndSave() {
		String fileName = null;
		if (activity.avatarBytes != null) {
			// Called from the background thread, since this method runs inside doInBackground.
			activity.showUploadProgress();
			Category result = null;
			try {
				// 进行上传
				result = activity.apiClient.uploadUserFile(
						AppManager.INSTANCE.getUser().userID, "jpg", 2, activity.avatarBytes);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			}

			// 上传失败则不再更新用户信息
			if (result == null || result.id != 1) {
				return null;
			}
			Log.i(TAG, "upload");
			fileName = result.name;
			activity.avatarUploaded = true;

			// SD卡可用时缓存头像
			if (AppManager.isSdCardMounted()) {
				// The cache file is named by the digest of the picture URL, not by the uploaded
				// file name.
				String picurl = activity.apiClient.getPictureUrl(""
						+ AppManager.INSTANCE.getUser().userID);
				String md5url = AppManager.toDigestHex(picurl.getBytes());
				AppManager.saveStreamToFile(AppManager.INSTANCE.DEFAULT_DATA_IMAGEPATH, md5url,
						new ByteArrayInputStream(activity.avatarBytes));
			}
		}
		// avatarUploaded is not reset here. So a later run with avatarBytes null still calls
		// updateUserProfile, with fileName null, and a run that never uploaded returns null.
		BaseResponse chResult = null;
		// 更新用户信息
		if (activity.avatarUploaded) {
			Log.i(TAG, "Change");
			try {
				chResult = activity.apiClient.updateUserProfile(
						AppManager.INSTANCE.getUser().userID, fileName, null,
						null, -1, null, null, null, null, null, null, null);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
		return chResult;
	}

	@Override
	protected final void onPostExecute(Object result) {
		BaseResponse response = (BaseResponse) result;
		// Code 1 marks success. Anything else, including null, leaves the header untouched.
		if (response != null && 1 == response.code) {
			// isreFrash and iUserLogo are static AppManager fields, so these values reach beyond
			// this activity.
			AppManager.isreFrash = true;
			AppManager.iUserLogo = activity.headBitmap;
			AppManager.INSTANCE.bindUserHeader(activity.contentLayout, activity.rightIcon,
					activity.titleText, activity.subtitleText, activity.tipText,
					activity.counterText, activity.noticeText, activity.backIcon);
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return uploadAndSave();
	}

}
