/*
 * Loads a brand's discount details off the UI thread and fills the brand screen with them.
 * doInBackground reuses the activity's cached result or asks the API client, creating one on the
 * activity if absent. onPostExecute then fills titles and message, starts the icon download and
 * signals list state 1, or -2 with a toast on failure.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.view.View;

import com.garrorix.model.UnionInfo;
import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class BrandDiscountTask extends AsyncTask<Object, Void, Object> {

	final BrandDiscountActivity activity;

	private BrandDiscountTask(BrandDiscountActivity brandDiscountActivity) {
		activity = brandDiscountActivity;
	}

	/**
	 * The byte argument is ignored; it only gives package code a way to reach the private
	 * constructor.
	 */
	BrandDiscountTask(BrandDiscountActivity brandDiscountActivity, byte unused) {
		this(brandDiscountActivity);
	}

	private UnionInfo fetchBrandDiscount() {
		if (activity.apiClient == null) {
			activity.apiClient = new ApiClient();
		}

		// A cached result with code 1 is kept, so repeated runs skip the network; API failures are
		// only printed, leaving the previous value to be returned.
		if ((activity.discountList == null)
				|| (activity.discountList.code != 1)) {
			try {
				activity.discountList = activity.apiClient.getBrandDetail(
						activity.brandId, AppManager.INSTANCE.getUser().userID,
						AppManager.INSTANCE.getUser().cityID);
			} catch (ApiException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return activity.discountList;
	}

	public final Object doInBackground(Object[] paramVarArgs) {
		return fetchBrandDiscount();
	}

	protected final void onPostExecute(Object paramObject) {

		UnionInfo unionInfo = (UnionInfo) paramObject;

		super.onPostExecute(null);

		if ((unionInfo != null) && (unionInfo.code == 1)) {
			if ((activity.brandName == null)
					|| (activity.brandName.length() == 0)) {
				activity.topTitleView.setText(unionInfo.getBrandName());
			}

			new LoadBrandImageTask(activity, (byte) 0)
					.execute(new String[] { unionInfo.getIco() });

			if (unionInfo.getUnionID() != 0) {
				activity.unionButton.setVisibility(View.VISIBLE);
			}

			activity.titleView.setText(unionInfo.getBrandName());

			// With CPP 0 the category text is shown alone; otherwise the formatted merchant_mes
			// string for CPP is put before it.
			if (unionInfo.getCPP() == 0) {
				activity.messageView.setText(unionInfo.getCats());
			} else {
				StringBuilder localStringBuilder = new StringBuilder(
						String.valueOf(AppManager.INSTANCE.getFormattedString(
								R.string.merchant_mes, new Object[] { Integer
										.valueOf(unionInfo.getCPP()) })));
				activity.messageView.setText(localStringBuilder.append(
						unionInfo.getCats()).toString());
			}
			activity.refreshList(1);
		} else {
			activity.refreshList(-2);
			AppManager.showToast(
					activity.getString(R.string.load_fail), new Object[0]);
		}
		
	}

	public final void onPreExecute() {
		super.onPreExecute();
	}
}
