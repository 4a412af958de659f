/*
 * Handles the buy button through a chain of checks. A logged-out user (userID 0) is sent to the
 * screen at index 22, and grabState -1 asks for a reload. An ended or sold-out offer does nothing.
 * A price of 0 starts GrabInfoTask; any other price opens the payment screen at index 18 with the
 * order details in a Bundle.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * 抢购/购买按钮被点击
 * 
 * 判断是否登录状态
 *
 */
final class GrabActivityPayClickListener implements View.OnClickListener {
	final GrabActivity activity;
	GrabActivityPayClickListener(GrabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if(AppManager.INSTANCE.getUser().userID == 0) {//未登录
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
			return;
		}
		if(activity.grabState == -1) {
			AppManager.showToast("请重新获取数据");
			return;
		}
		// grabState 0 or 2, zero stock, or state 1 each block the purchase silently, with no
		// toast.
		if(activity.grabState == 0 || activity.grabState == 2
				|| activity.ticketInfo.getNum() == 0 || activity.ticketInfo.getState() == 1) {//结束或者已卖完
			return;
		}
		if(activity.ticketInfo.getPrice()==0) {//价格为0，没填写价格
			new GrabInfoTask(activity, activity).execute();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("PAYMENT_FROM", 261);
			bundle.putInt("PAYMENT_OBJID", activity.ticketInfo.getObjID());//订单id
			bundle.putInt("PAYMENT_PARAM_PRICE", activity.ticketInfo.getPrice());//价格
			bundle.putInt("PAYMENT_OBJTYPE", activity.ticketInfo.getObjType());//订单类型
			bundle.putInt("PAYMENT_OBJCOUNT", 1);//订单数量
			bundle.putString("PAYMENT_PARAM_SUBJECT", activity.ticketInfo.getTitle());//标题
			bundle.putString("PAYMENT_PARAM_BODY", activity.ticketInfo.getIntro());//订单详情
			bundle.putInt("PAYMENT_SOURCE", 25);//源类型
			bundle.putInt("PAYMENT_SOURCEID", activity.ticketInfo.getPlayID());//颂发者
			bundle.putInt("PAYMENT_WP", activity.ticketInfo.getWholesalePrice());//加分
			bundle.putInt("PAYMENT_SP", activity.ticketInfo.getSalePrice());//扣除
			AppManager.INSTANCE.startActivityByIndex(18, bundle);
		}
	}
}
