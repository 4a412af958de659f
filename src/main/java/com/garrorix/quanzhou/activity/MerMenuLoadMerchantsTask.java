/*
 * Fetches one batch of nearby merchants for the menu screen and appends it to the result list. The
 * constructor hides the distance header at once, and onPreExecute can show a cancellable progress
 * dialog. doInBackground queries by user, last location (or -1), selected category, selected
 * district and activity.pageNo. onPostExecute stores the server's total, updates the header and
 * map button, appends the rows and clears hasMore so scrolling can trigger the next load.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

final class MerMenuLoadMerchantsTask extends AsyncTask
{
	/**
	 * When this is false, no dialog is created, yet onPostExecute still reads
	 * activity.progressDialog, so one must already exist.
	 */
	private boolean showProgress;
	final MerMenuActivity activity;

	public MerMenuLoadMerchantsTask(MerMenuActivity paramMerMenuActivity, boolean paramBoolean)
	{
		this.activity = paramMerMenuActivity;
		this.showProgress = paramBoolean;
		// This runs in the constructor, on the thread creating the task, before execution starts.
		activity.distanceLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final Object doInBackground(Object... objects) {
	    double longtitude = LocationHelper.lastLocation == null ?  -1 : LocationHelper.lastLocation.getLongitude();
	    double latitude = LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLatitude();
		
		OrderPageResult pageResult = ApiRequests.listNearbyMerchants(AppManager.INSTANCE.getUser().cityID,
				AppManager.INSTANCE.getUser().userID,
				longtitude, latitude, this.activity.selectedCategory,
				this.activity.selectedDistrict, this.activity.pageNo,
				"area,ico,add,coupons,discounts,cats,dists,CPP");
		return pageResult; 
	}

	/**
	 * After cancellation onPostExecute is skipped, so the list and hasMore stay as the caller left
	 * them.
	 */
	@Override
	protected final void onCancelled(){
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		OrderPageResult pageResult = (OrderPageResult)result;
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		
		if ((pageResult != null) && (1 == pageResult.code))
		{
			// pageOffset holds the total count the server reports. For example, a total of 45 with
			// 40 rows loaded lets the scroll listener keep paging.
			activity.pageOffset = pageResult.total;
			//头部显示商家数量
			if(this.activity.pageOffset == 0 && !activity.reloadRequested && !activity.loading){
				activity.distanceLayout.setVisibility(View.VISIBLE);		
				activity.disIcon.setVisibility(View.VISIBLE);
				activity.disText.setText(activity.getString(R.string.no_show_data));	
				activity.divider.setVisibility(View.INVISIBLE);		
				activity.tabOneView.setVisibility(View.INVISIBLE);		
				activity.tabTwoView.setVisibility(View.INVISIBLE);		
				activity.showOnMap();
				
			}else {
				//设置在地图上显示按钮
				activity.showOnMapButton.setVisibility(View.VISIBLE);
			}
			
			// With loading set, an empty result shows a text-only message, while a non-empty
			// result hides the header.
			if(this.activity.pageOffset == 0 && !activity.reloadRequested && activity.loading){
				activity.distanceLayout.setVisibility(View.VISIBLE);		
				activity.disIcon.setVisibility(View.GONE);
				activity.disText.setText("对不起，暂无数据");	
			}else if(this.activity.pageOffset > 0 && !activity.reloadRequested && activity.loading){
				activity.distanceLayout.setVisibility(View.GONE);	
			}

			this.activity.resultItems.addAll(pageResult.list);
			this.activity.resultAdapter.notifyDataSetChanged();
			this.activity.hasMore = false;

			// Once loaded rows reach the total (for example, 45 of 45), the end marker replaces
			// the load-more bar; the scroll listener stops paging on the same comparison.
			if (this.activity.resultItems.size() >= this.activity.pageOffset)
			{
				this.activity.loadMoreBar.setVisibility(View.GONE);
				this.activity.loadMoreNull.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected final void onPreExecute()
	{
		// The dialog is indeterminate and cancellable; cancelling it cancels this task through
		// MerMenuLoadCancelListener.
		if (this.showProgress)
			activity.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.loading), true, true, new MerMenuLoadCancelListener(this));
	}
}
