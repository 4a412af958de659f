/*
 * Asks the server whether the activity's trade has been paid. When code and isPaid are both 1, it
 * sets static refresh flags on the screen the payment came from and finishes PaymentActivity. Any
 * other result leaves the activity open without a message.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PayStatus;
import com.garrorix.quanzhou.core.AppManager;

final class OrderQueryTask extends AsyncTask<Object, Object, PayStatus> {
	final PaymentActivity activity;

	private OrderQueryTask(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	OrderQueryTask(PaymentActivity paymentactivity, byte byte0) {
		this(paymentactivity);
	}
	
	protected PayStatus doInBackground(Object... p) {
		return queryOrder();
	}

	/**
	 * Uses the tradeNo stored by CreateOrderTask. Every exception is only logged, so failures
	 * return null.
	 */
	private PayStatus queryOrder() {
		PayStatus status = null;
		if(activity.orderApi == null) {
			activity.orderApi = new ApiClient();
		}

		try {
			status = activity.orderApi.getTradePaidStatus(activity.tradeNo);
		} 
		catch (ApiException ae){
			ae.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return status;
	}
	
	protected void onPostExecute(PayStatus status) {
		super.onPostExecute(null);
		// Null, a code other than 1, or an isPaid other than 1 all skip the branch silently.
		if(status != null && status.code==1 && status.getIsPaid() == 1)/* 已支付 */
		{ 
			//支付成功，做业务刷新工作
			switch (activity.paymentFrom) {
			case 256: //来自品牌特惠
				BrandDiscountActivity.isLoaded = true;//需要刷新
				BrandDiscountActivity.cachedTitle = activity.tradeNo;//记录交易号
				break;
			case 261: // 来自抢
				GrabActivity.pendingGrab = true;
				// Type 6 also records the trade number and sets pendingPlayId to 1, while other
				// types set it to 0.
				if(activity.objType == 6){
					GrabActivity.pendingTradeNo = activity.tradeNo;
					GrabActivity.pendingPlayId = 1;
				} else {
					GrabActivity.pendingPlayId = 0;
				}
				break;
			case 259: // 团购
				GrouponActivity.purchaseSuccess = true;//购买成功
				// Both 259 and 260 finish whatever activity is registered under key 49, if any.
				Activity activityInstance = (Activity)AppManager.INSTANCE.iAllActi.get(49);
				if(activityInstance != null) {
					activityInstance.finish();
				}
				break;
			case 260:
				GrouponContentActivity.purchaseSuccess = true;
				Activity activityInstance1 = (Activity)AppManager.INSTANCE.iAllActi.get(49);
				if(activityInstance1 != null) {
					activityInstance1.finish();
				}
				break;
			case 262:// 购票成功
				TicketDetailActivity.needRefresh = true;//需要刷新
				TicketDetailActivity.tradeNo = activity.tradeNo;
				break;
			default:
				break;
			}
			activity.finish();//如果成功就关闭
		}
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}
}
