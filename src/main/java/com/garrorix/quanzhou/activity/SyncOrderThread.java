/*
 * Thread that sends the cart to the server for a nonzero userID. With dishes selected and
 * activity.orderChanged set, it submits the order string and keeps the returned orderID in
 * sentinelCount; with an empty cart and a stored sentinelCount, it calls getOrderStatus for that
 * id. On code 1 while activity.atTop is set, either branch notifies the order screen by message or
 * through MyOrderActivity.needLoad.
 */
package com.garrorix.quanzhou.activity;

import android.os.Message;

import com.garrorix.api.ApiRequests;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.OrderResult;
import com.garrorix.quanzhou.core.AppManager;

final class SyncOrderThread extends Thread {
    final MenuWaterActivity activity;

    SyncOrderThread(final MenuWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (AppManager.INSTANCE.getUser().userID != 0) {
            if (MenuWaterActivity.selectedDishes.size() > 0) {
                // An unchanged order sends no request.
                if (activity.orderChanged) {
                    OrderResult result = ApiRequests.submitOrder(
                            AppManager.INSTANCE.getUser().userID, MenuWaterActivity.buildOrderString(activity),
                            MenuWaterActivity.sentinelCount, MenuWaterActivity.merId);
                    // The order the server made is kept, so that a cleared cart can drop it.
                    if (result != null && result.code == 1) {
                        // A failed or null result keeps the previous sentinelCount.
                        MenuWaterActivity.sentinelCount = result.orderID;
                    }
                    if (activity.atTop && result != null && result.code == 1) {
                        // The cast relies on the activity at index 54 being a MyOrderActivity.
                        if (AppManager.INSTANCE.getCurrentActivityIndex() == 54) {
                            MyOrderActivity ma = (MyOrderActivity) AppManager.INSTANCE
                                    .getCurrentActivity();
                            if (ma != null) {
                                Message m = new Message();
                                // 3 * 4096 + 3 is 12291, the what value the order screen's handler
                                // receives.
                                m.what = 3 * 4096 + 3;
                                ma.handler.sendMessage(m);
                            } else {
                                // With no current activity the reload is deferred through needLoad
                                // instead.
                                MyOrderActivity.needLoad = true;
                            }
                        } else {
                            MyOrderActivity.needLoad = true;
                        }
                    }
                }
            } else {
                // A sentinelCount of 0 means no request is made.
                if (MenuWaterActivity.sentinelCount != 0) {
                    BaseResponse result = ApiRequests.getOrderStatus(
                            AppManager.INSTANCE.getUser().userID, MenuWaterActivity.sentinelCount + "");
                    if (activity.atTop && result != null && result.code == 1) {
                        if (AppManager.INSTANCE.getCurrentActivityIndex() == 54) {
                            MyOrderActivity ma = (MyOrderActivity) AppManager.INSTANCE
                                    .getCurrentActivity();
                            if (ma != null) {
                                Message m = new Message();
                                m.what = 3 * 4096 + 3;
                                ma.handler.sendMessage(m);
                            } else {
                                MyOrderActivity.needLoad = true;
                            }
                        } else {
                            MyOrderActivity.needLoad = true;
                        }
                    }
                }
            }
        }
    }
}
