/*
 * Loads one page of merchants for GrouponActivity's current city, location, area, range, merchant,
 * sort order and pageNo. On the first page or first selection it also fills AppManager's cached
 * category and area lists when they are empty. onPostExecute stores the total in pageOffset, hands
 * the response to onDealsLoaded and, when the caches hold data, builds the spinner trees and
 * removes the spinners' load-on-touch listeners. On failure or cancel it reattaches those
 * listeners so a later touch retries. showProgress decides both the progress dialog and whether a
 * failed page rolls pageNo back.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.ListResponse;
import com.garrorix.model.Province;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class GrouponListLoadTask extends AsyncTask<Object, Void, Object> {

	final GrouponActivity activity;
	/**
	 * The spinner touch listeners pass true; the scroll and paging listeners pass false.
	 */
	private boolean showProgress;

	public GrouponListLoadTask(GrouponActivity host,boolean show) {
		activity = host;
		showProgress = show;
	}

	private ListResponse loadGroupons() {
		ListResponse result = null;
		
		if (activity.loader == null)
			activity.loader = new ApiClient();
		
		try {
			// Without a last known location, -1 is sent for both longitude and latitude.
			result = activity.loader
					.getMerchantsByAreaList(
							AppManager.INSTANCE.getUser().cityID,
							AppManager.INSTANCE.getUser().userID,
							LocationHelper.lastLocation == null ? -1
									: LocationHelper.lastLocation
											.getLongitude(),
							LocationHelper.lastLocation == null ? -1
									: LocationHelper.lastLocation
											.getLatitude(),
							activity.selectedArea,
							activity.selectedRange,
							activity.merchantId, activity.selectedOrder,
							activity.pageNo);

			// Each extra list is fetched only when its cache is null or empty, and only a code 1
			// reply fills it. An exception in these calls still returns the merchant result
			// already fetched above.
			if (activity.firstPage && (
					AppManager.INSTANCE.getCategoryList() == null
						|| AppManager.INSTANCE.getCategoryList().length == 0)) {
				CategoryGroup category = activity.loader.getAreaList(
						AppManager.INSTANCE.getUser().cityID, 0, 1);
				
				if (category != null && category.code == 1)
					AppManager.INSTANCE.setCategoryList(category.getCategoryList());
			}
			
			if (activity.firstSelect && (
					AppManager.INSTANCE.getAreaList() == null
							|| AppManager.INSTANCE.getAreaList().length == 0)) {
				Province province = activity.loader.getAreaTree(
						AppManager.INSTANCE.getUser().cityID, 0, 1);
				
				if (province != null && 1 == province.code)
					AppManager.INSTANCE.setAreaList(province.getAreaList());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadGroupons();
	}

	@Override
	protected final void onCancelled() {
		// Setting dataLoaded stops GrouponScrollListener from starting another page until the list
		// leaves its tail.
		activity.dataLoaded = true;
		if(activity.firstPage){
			// The touch listeners go back on, so the next touch on an empty spinner starts a fresh
			// load.
			activity.categorySpinner
		    .setOnTouchListener(activity.categoryTouchListener);
		}
		if(activity.firstSelect){
			activity.rangeSpinner
    		.setOnTouchListener(activity.rangeTouchListener);
		}
		AppManager
				.showToast(activity
						.getString(R.string.load_fail), new Object[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		ListResponse response = (ListResponse) result;

		// In this task progressDialog is set only when showProgress is true, so it can be null
		// here.
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		if (response != null && response.code == 1) {
			// pageOffset holds the server's total count. The scroll and paging listeners load more
			// only while dealList.size() is below it; for example, a total of 45 with 40 deals
			// loaded allows one more page.
			activity.pageOffset = response.getTotal();
			GrouponActivity.onDealsLoaded(activity, response);

			activity.loading = false;
			activity.loadMoreBar.setVisibility(View.GONE);

			if (activity.dealList.size() >= activity.pageOffset) {
				activity.loadMoreNull
						.setVisibility(View.VISIBLE);
			}

			if (activity.firstPage) {
				try {
					// A CloneNotSupportedException skips the assignment and leaves the previous
					// categories array in place.
					activity.categories = AppManager.INSTANCE
							.cloneCategoryList();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}

				if (!(activity.categories == null || activity.categories.length == 0)) {
					
					activity.buildCategoryTree();
					
					// With a built tree the touch listener is removed, so touches just open the
					// spinner. An empty cache keeps the listener, so the next touch loads again.
					activity.categorySpinner
							.setOnTouchListener(null);
				} else {
					activity.categorySpinner
							.setOnTouchListener(activity.categoryTouchListener);
				}
			}

			if (activity.firstSelect) {
				try {
					activity.areas = AppManager.INSTANCE
							.cloneAreaList();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				
				if (!(activity.areas == null || activity.areas.length == 0)) {
					
					activity.buildAreaTree();
					
					// Same rule as for categories: data removes the load-on-touch listener, while
					// an empty area cache keeps it.
					activity.rangeSpinner
							.setOnTouchListener(null);
				} else {
					activity.rangeSpinner
							.setOnTouchListener(activity.rangeTouchListener);
				}
			}
		} else {
			if(activity.firstPage){
				activity.categorySpinner
			    .setOnTouchListener(activity.categoryTouchListener);
			}
			if(activity.firstSelect){
				activity.rangeSpinner
	    		.setOnTouchListener(activity.rangeTouchListener);
			}
			AppManager
					.showToast(activity
							.getString(R.string.load_fail), new Object[0]);
			// The footer switches from the loading bar to the no-more view, even though later
			// pages might exist.
			activity.loadMoreBar.setVisibility(View.GONE);
			activity.loadMoreNull
					.setVisibility(View.VISIBLE);
			activity.loading = false;
			activity.dataLoaded = true;
			// A failed scroll or gallery page is asked for again next time.
			if (!showProgress)
				activity.pageNo -= 20;
		}
	}

	@Override
	protected final void onPreExecute() {
		// Scroll and paging loads run without a dialog, so they leave progressDialog as it was.
		if(showProgress)
		activity.progressDialog = ProgressDialog
				.show(activity, "",
						activity.getString(R.string.loading), true, true,
						new GrouponListLoadCancelListener(
								this));
	}
}
