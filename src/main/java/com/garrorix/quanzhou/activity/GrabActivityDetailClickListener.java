/*
 * Opens a detail screen for the activity's ticketInfo, chosen by merchant id. With merID 0 it
 * passes the object id as grouponID, along with merName and objType, to index 50. Otherwise it
 * passes merId with pos 3 to index 11.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class GrabActivityDetailClickListener implements View.OnClickListener {
	final GrabActivity activity;
	GrabActivityDetailClickListener(GrabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(activity.ticketInfo.getMerID()==0) {//作者id 客户端形成的数据
			Bundle bundle = new Bundle();
			bundle.putInt("grouponID", activity.ticketInfo.getObjID());
			bundle.putString("merName", activity.ticketInfo.getMerName());
			bundle.putInt("objType", activity.ticketInfo.getObjType());
			AppManager.INSTANCE.startActivityByIndex(50, bundle);
			//活动页面
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("merId", activity.ticketInfo.getMerID());
			bundle.putInt("pos", 3);
			AppManager.INSTANCE.startActivityByIndex(11, bundle);
			//用户页面
		}
	}
}
