/*
 * Creates a payment order for PaymentActivity. onPreExecute shows a cancellable progress dialog,
 * and the background call sends the activity's item fields to createTrade. On code 1 it keeps the
 * trade number and seller and starts the payment flow chosen by payState. PayTypeOneClickListener
 * and PayTypeTwoClickListener set payState before running this task.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.PayOrder;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.pay.PayConfig;
import com.garrorix.quanzhou.core.AppManager;

import org.json.JSONException;

final class CreateOrderTask extends AsyncTask<Integer, Void, PayOrder> {
	final PaymentActivity activity;

	private CreateOrderTask(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	CreateOrderTask(PaymentActivity paymentactivity, byte byte0) {
		this(paymentactivity);
	}

	private PayOrder requestOrder() {
		if(this.activity.orderApi == null) {
			this.activity.orderApi = new ApiClient();
		}
		PayOrder payorder = null;
		try {
			UserInfo2 userinfo2 = AppManager.INSTANCE.getUser();
			int i = userinfo2.cityID;
			int s = userinfo2.userID;
			// The amount sent is price times count, so a price of 25 with a count of 3 sends 75.
			payorder = activity.orderApi.createTrade(i, s, activity.objId, activity.objType, activity.objCount, activity.objId, activity.price * activity.objCount, activity.paymentSource, activity.sourceId);
		}
		catch(JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		catch(ApiException apiexception) {
			apiexception.printStackTrace();
		}
		return payorder;
	}

	protected PayOrder doInBackground(Integer ainteger[]) {
		return requestOrder();
	}

	/**
	 * Runs instead of onPostExecute after a cancel, and the dialog has already closed itself by
	 * being cancelled.
	 */
	protected void onCancelled() {
		AppManager.showToast(activity.getString(R.string.load_fail), new Object[0]);
	}

	protected void onPostExecute(PayOrder payorder) {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// Null means createTrade threw, since exceptions are only logged in requestOrder.
		if(payorder == null) {
			// 订单创建失败
			AppManager.showToast(activity.getString(R.string.create_order_fail), new Object[0]);
		}
		else {
			if(payorder.code == 1) {
				// Storing the trade number makes later pay-button clicks skip order creation and
				// go straight to payment.
				activity.tradeNo = payorder.getTradeNo();
				// The seller is set in the static config before either payment flow starts.
				PayConfig.seller = payorder.getSeller();
				// 启动支付
				if(activity.payState == 1) {
				    activity.paySort();
				}
				else {
					activity.payChinaUnion();
				}
			}
			// Code 32 shows the server's message, and codes other than 1 and 32 give no feedback.
			if(payorder.code == 32) {
				AppManager.showToast(payorder.msg, new Object[0]);
			}
		}
	}

	protected void onPreExecute() {
		// Passing true for cancelable lets the back key cancel the dialog, which reaches
		// CreateOrderCancelListener.
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true, true, new CreateOrderCancelListener(this));
	}

}
