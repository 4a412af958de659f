/*
 * Loads one page of nearby merchants for NearbyMerchantActivity. The background step reads the
 * last location and calls getNearbyMerchants with city, user, the activity's search point, the
 * current coordinates, the page number and a field list. The UI step appends results to the
 * activity's list, shares that list through AppManager.tempMerchantList, refreshes the adapter,
 * clears hasMore, and removes the load-more footer once the total is reached.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

/**
 * 异步加载商家列表
 */
final class NearbyMerchantLoadTask extends AsyncTask<Object, Object, BrandMerchants> {
	final NearbyMerchantActivity activity;
	
	/**
	 * When false no dialog is created, and onPostExecute still dismisses whatever dialog the field
	 * holds.
	 */
	private boolean showProgress;
	
	public NearbyMerchantLoadTask(NearbyMerchantActivity nearbymerchantactivity, boolean b) {
		activity = nearbymerchantactivity;
		showProgress = b;
	}

	/* 私有方法：加载最新的商家列表*/
	private BrandMerchants loadMerchants() {
		BrandMerchants brandmerchants = null;
		double curLongitude;
		double curLatitude;
		try {
			if(activity.apiClient == null) {
				activity.apiClient = new ApiClient();
			}
			// The current position is sent as -1, -1 without a fix, separately from
			// activity.longitude and activity.latitude.
			curLongitude = LocationHelper.lastLocation == null ? -1D : LocationHelper.lastLocation.getLongitude();
			curLatitude = LocationHelper.lastLocation == null ? -1D : LocationHelper.lastLocation.getLatitude();
			// JSON or API errors are only logged and leave null, so onPostExecute only ends the load.
			brandmerchants = activity.apiClient.getNearbyMerchants(AppManager.INSTANCE.getUser().cityID, AppManager.INSTANCE.getUser().userID, activity.longitude, activity.latitude, curLongitude, curLatitude, activity.pageNo, "area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu");
		}
		catch(JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		catch(ApiException apiexception) {
			apiexception.printStackTrace();
		}
		return brandmerchants;
	}

	// =============================== 异步任务抽象方法 ===============================
	/** 任务启动，执行doInBackground() 前执行，可以显示进度条*/
	@Override
	protected void onPreExecute() {
		
		if(showProgress) {//显示进度条
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new NearbyMerchantCancelListener(this));
		}
	}

	/** doInBackground() 执行完成后执行，可以将得到的结果更新到界面中 */
	@Override
	protected  void onPostExecute(BrandMerchants brandmerchants){
		// May dismiss a dialog left from an earlier load, because the field is not cleared after
		// dismissal.
		if(this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();// 关闭进度条
		}
			//当有结果集且没有出现异常时，将商家列表更新
		if(brandmerchants != null && brandmerchants.code == 1) {
			// pageStart takes the server's total merchant count and serves as the threshold for
			// removing the footer below.
			this.activity.pageStart = brandmerchants.getTotal();
			
			for (Merchant merchant : brandmerchants.getMerchantList()) {
				this.activity.merchantList.add(merchant);
			}
			
			// The static now refers to the same list object, so later appends show there too.
			AppManager.tempMerchantList = this.activity.merchantList;// 更新最新的商家列表
			
			this.activity.merchantAdapter.notifyDataSetChanged();// 通知ListView刷新去显示列表
			
			// hasMore is cleared on both branches, so a failed load ends the same way as a
			// successful one.
			this.activity.hasMore = false;// 本次加载已完成
			
			//已加载的商家数达到总数时，移除“加载更多”
			if(this.activity.merchantList.size() >= this.activity.pageStart && this.activity.listView.getFooterViewsCount() > 0)
				if(this.activity.loadMoreFooter != null) {
					this.activity.listView.removeFooterView(this.activity.loadMoreFooter);
				}
		} else {
			this.activity.hasMore = false;// 本次加载已完成
		}
	}  

	/** 任务被取消时执行 */
	@Override
	protected void onCancelled() {
		// A dialog cancel arrives here, so onPostExecute does not run and the list is left
		// unchanged.
		AppManager.showToast(activity.getString(R.string.load_fail), new Object[0]);
	}  

	/** 所有任务的主体在这个方法中 */
	@Override
	protected BrandMerchants doInBackground(Object... p) {
		return loadMerchants();
	}
}
