/*
 * Fetches merchants for the map screen and places them as overlay markers. doInBackground queries
 * by city, user, AppManager.tempLoc (or -1 when it is unset), and the activity's category, range
 * and sort order. On a code-1 reply, onPostExecute recentres the map and stores the page in
 * AppManager.tempNList and tempMerchantList. It then rebuilds the markers from
 * activity.merchantList and zooms to fit their points. The map layout is made clickable whether or
 * not the request succeeded.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.garrorix.api.ApiRequests;
import com.garrorix.model.Merchant;
import com.garrorix.model.OrderPageResult;
import com.garrorix.quanzhou.core.AppManager;

import java.util.ArrayList;

/**
  * <p>Title: 加载商家的任务类</p>
  * <p>Description:MerMapActivity </p>
  */

final class MerMapLoadTask extends AsyncTask
{
	final MerMapActivity activity;

	MerMapLoadTask(MerMapActivity paramMerMapActivity)
	{
		this.activity = paramMerMapActivity;
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		OrderPageResult pageResult = ApiRequests.listMerchants(
				AppManager.INSTANCE.getUser().cityID,
				AppManager.INSTANCE.getUser().userID, 
				AppManager.tempLoc == null ? -1: AppManager.tempLoc.getLongitude(),
				AppManager.tempLoc == null ? -1: AppManager.tempLoc.getLatitude(),
				activity.categoryId,
				activity.searchRange, 1, 
				activity.sortOrder,
				"area,ico,add,coupons,discounts,cats,dists,CPP");
		
		return pageResult;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		OrderPageResult pageResult = (OrderPageResult)result;
		
		if ((pageResult != null) && (pageResult.code == 1))
		{
			this.activity.mapController.setCenter(this.activity.holderPoint);//设置地图中心点
			this.activity.mapShowLayout.setClickable(true);//设置地图可以点击
			
			AppManager.tempNList = pageResult;
	        // tempMerchantList is cleared and refilled in place, so it must already be non-null,
	        // and any holder of that list object sees the new contents.
	        AppManager.tempMerchantList.clear();
	        AppManager.tempMerchantList.addAll(pageResult.list);
	        // Markers and points are both cleared so nothing from a previous load is kept.
	        this.activity.merchantOverlay.clear();//清空item集合
	        this.activity.overlayPoints.clear();
	        
	        if (this.activity.merchantList != null)
				for (Merchant merchantData : (ArrayList<Merchant>) this.activity.merchantList)
					if (((int)merchantData.lat != 0) && (0 != (int)merchantData.lng))
					{
						// GeoPoint takes microdegrees; for example, a latitude of 24.5 becomes
						// 24500000.
						GeoPoint point = new GeoPoint((int)(merchantData.lat*1E6), (int)(merchantData.lng*1E6));
						OverlayItem item = new OverlayItem(point, merchantData.name, merchantData.add);
						
						this.activity.merchantOverlay.addItem(item);
						// The map is keyed by name, so two merchants with the same name keep only
						// the later id.
						this.activity.nameToIdMap.put(merchantData.name, Integer.valueOf(merchantData.id));           
						this.activity.overlayPoints.add(point);
					}
	        this.activity.mapController.setFitView(this.activity.overlayPoints);

	        // The overlay is attached only once because later loads clear and refill that same
	        // object; hasOverlays prevents it from being added again.
	        if ((this.activity.merchantList.size() > 0) && (this.activity.hasOverlays == false))
	        {
	        	this.activity.mapView.getOverlays().add(this.activity.merchantOverlay);
	        	this.activity.hasOverlays = true;
	        }
		}
		else {
			this.activity.mapShowLayout.setClickable(true);//设置地图可以点击
		}
	}
}
