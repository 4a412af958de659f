/*
 * Loads a brand's branch merchants off the UI thread and shows them in BrandBranchActivity.
 * doInBackground calls fetchMerchants, which queries nearby branches for the current user's city
 * and the last known location. The reply is stored in activity.branchList. onPostExecute then
 * appends the merchants to activity.branches and publishes that list through
 * AppManager.tempMerchantList. It sets loading state 2 on success and -2 otherwise.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

/**
  * <p>Title: 品牌加盟店列表异步刷新任务</p>
  */
final class BrandBranchLoadTask extends AsyncTask
{
	final BrandBranchActivity activity;
	
	BrandBranchLoadTask(BrandBranchActivity paramBrandBranchActivity)
	{
		this.activity = paramBrandBranchActivity;
	}
	
	private BrandMerchants fetchMerchants()
	{
		// The client is created on first use and kept on the activity, so later tasks reuse it.
		if (activity.apiClient == null)
		{
			activity.apiClient = new ApiClient();
		}
		
		try
		{
			// With no location fix yet, -1 is sent for both longitude and latitude. If the call
			// throws, the exception is only printed and branchList keeps its earlier value, which
			// may be null or a previous result; that value is what gets returned.
			activity.branchList = activity.apiClient.getNearbyBrands(AppManager.INSTANCE.getUser().cityID, 
					AppManager.INSTANCE.getUser().userID,
					activity.brandId, 
					LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLongitude(),
					LocationHelper.lastLocation == null ? -1 : LocationHelper.lastLocation.getLatitude(),
					"area,ico,add,coupons,discounts,cats,dists,CPP, isCoup, isCard, isUnion, isMenu");
			
			
		}catch(ApiException e){
			
			e.printStackTrace();
		
		}catch(Exception e){
			
    		e.printStackTrace();
    	}
		
		return activity.branchList;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return fetchMerchants();//获取相应的品牌的加盟店信息
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		BrandMerchants page = (BrandMerchants)result;
		super.onPostExecute(null);
		// Only a reply with code 1 counts as success. Merchants are appended rather than replaced,
		// so repeated runs on the same activity add to the existing list.
		if ((page != null) && (page.code == 1)){
			for (Merchant merchant : activity.branchList.getMerchantList()){
				activity.branches.add(merchant);
			}
			AppManager.tempMerchantList = activity.branches;
			
			// The server's brand name becomes the title only when the activity has none.
			if(activity.brandName == null || activity.brandName.length() == 0 ){
				activity.titleView.setText(page.getBrandName());
			}
			
			activity.setLoadingState(2);			
			
		} else{
			activity.setLoadingState(-2);
		}
	}
	
	@Override
	public final void onPreExecute() {
		super.onPreExecute();
	}
}
