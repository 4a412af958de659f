/*
 * Reports a completed share to the server and closes the share screen on success. onPreExecute
 * shows a cancelable loading dialog unless one is already showing. doInBackground sends city,
 * user, object type, last location and merchant id through the shared ApiClient. onPostExecute
 * dismisses the dialog, then on code 1 shows a success toast and finishes the activity; otherwise
 * it shows a failure toast. BindAccountTask, TencentShareListener and WeiboRequestListener each
 * start it.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BaseResponse;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class ShareSubmitTask extends AsyncTask<Object, Object, BaseResponse>
{
	private ShareSubmitTask(final MerchantShareActivity activity)
	{
		this.activity = activity;
	}

	ShareSubmitTask(final MerchantShareActivity activity, byte dummy)
	{
		this(activity);
	}

	final MerchantShareActivity activity;

	@Override
	protected final BaseResponse doInBackground(Object... params)
	{
		return submitShare();
	}

	private BaseResponse submitShare()
	{
		BaseResponse baseresponse = null;
		if (activity.shareHelper == null)
		{
			activity.shareHelper = new ApiClient();
		}
		// No merchant means the city itself is shared
		int objectType = activity.merchantId == -1 ? 3 : 102;
		try
		{
			int citycode = AppManager.INSTANCE.getUser().cityID;
			// With no last known location, 0.0 is sent for both longitude and latitude.
			baseresponse = activity.shareHelper.getNearbyMerchantsPointInfo(citycode, AppManager.INSTANCE.getUser().userID, objectType,
					LocationHelper.lastLocation == null ? 0.0D : LocationHelper.lastLocation.getLongitude(),
					LocationHelper.lastLocation == null ? 0.0D : LocationHelper.lastLocation.getLatitude(),
					activity.merchantId);
		}
		catch (JSONException jexception)
		{
			jexception.printStackTrace();
		}
		catch (ApiException apiexception)
		{
			apiexception.printStackTrace();
		}
		// A JSON or API error leaves null here, and onPostExecute reports it as a failure.
		return baseresponse;
	}

	@Override
	protected final void onPreExecute()
	{
		// A dialog that a caller left showing is reused rather than stacked with a second one.
		if (activity.progressDialog == null || !activity.progressDialog.isShowing())
		{
			// ShareCancelListener cancels this task, and AsyncTask then calls onCancelled instead
			// of onPostExecute, so no toast appears and the activity stays open.
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true,
					true, new ShareCancelListener(this));
		}
	}

	@Override
	protected final void onPostExecute(BaseResponse result)
	{
		BaseResponse baseResp = (BaseResponse) result;
		if (activity.progressDialog != null)
		{
			// Dismisses whichever dialog progressDialog refers to, including one a caller opened.
			activity.progressDialog.dismiss();
		}
		if (baseResp != null && baseResp.code == 1)
		{
			// User id 0 gets the plain success toast. Any other user also sees baseResp.msg, which
			// must then be non-null.
			if (AppManager.INSTANCE.getUser().userID == 0)
			{
				AppManager appManager = AppManager.INSTANCE;
				AppManager.showToast("分享成功", new Object[0]);
			}
			else
			{
				AppManager appManager = AppManager.INSTANCE;
				AppManager.showToast((new StringBuilder("分享成功！")).append(baseResp.msg.toString()).toString(), new Object[0]);
			}
			activity.finish();
		}
		else
		{
			AppManager appManager = AppManager.INSTANCE;
			AppManager.showToast("分享失败！", new Object[0]);
		}
	}
}
