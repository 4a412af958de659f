/*
 * Syncs the order with the server off the UI thread. A non-empty selection is submitted only when
 * orderChanged is set, and the returned order id is kept in MenuWaterActivity.sentinelCount. An
 * empty selection with a kept id asks the server about that order instead. After a successful call
 * during the first visit, the order screen is told to reload, either by message 12291 when
 * activity index 54 is current or through MyOrderActivity.needLoad.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.model.BaseResponse;
import com.garrorix.model.OrderResult;
import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.core.AppManager;

final class OrderSubmitThread extends Thread {

	final MenuListActivity activity;

	OrderSubmitThread(MenuListActivity menuListActivity) {
		activity = menuListActivity;
	}

	@Override
	public final void run() {
		// Nothing is sent when userID is 0.
		if (AppManager.INSTANCE.getUser().userID == 0)
			return;
		if (MenuWaterActivity.selectedDishes.size() > 0) {
			if (activity.orderChanged) {
				OrderResult response = ApiRequests.submitOrder(AppManager.INSTANCE.getUser().userID, MenuListActivity.buildOrderString(activity), MenuWaterActivity.sentinelCount, MenuWaterActivity.merId);
				// The order the server made is kept, so that a cleared cart can drop it.
				if (response != null && response.code == 1) {
					MenuWaterActivity.sentinelCount = response.orderID;
				}
				if (activity.isFirstVisit && response != null && response.code == 1) {
					if (AppManager.INSTANCE.getCurrentActivityIndex() == 54) {
						MyOrderActivity orderActivity = (MyOrderActivity) AppManager.INSTANCE.getCurrentActivity();
						// A null current activity falls back to the needLoad flag, so the reload
						// request is not lost.
						if (orderActivity != null) {
							Message message = new Message();
							message.what = 12291;
							orderActivity.handler.sendMessage(message);
						} else {
							MyOrderActivity.needLoad = true;
						}
					} else {
						MyOrderActivity.needLoad = true;
					}
				}
			}
		} else if (MenuWaterActivity.sentinelCount != 0) {
			// The kept order id is sent as a string.
			BaseResponse response = ApiRequests.getOrderStatus(AppManager.INSTANCE.getUser().userID, MenuWaterActivity.sentinelCount + "");
			if (activity.isFirstVisit && response != null && response.code == 1) {
				if (AppManager.INSTANCE.getCurrentActivityIndex() == 54) {
					MyOrderActivity orderActivity = (MyOrderActivity) AppManager.INSTANCE.getCurrentActivity();
					if (orderActivity != null) {
						Message message = new Message();
						message.what = 12291;
						orderActivity.handler.sendMessage(message);
					} else {
						MyOrderActivity.needLoad = true;
					}
				} else {
					MyOrderActivity.needLoad = true;
				}
			}
		}
		return;
	}
}
