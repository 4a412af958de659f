/*
 * Selects pay type 2, mirroring PayTypeOneClickListener but ending in payChinaUnion.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class PayTypeTwoClickListener implements android.view.View.OnClickListener {
	final PaymentActivity activity;

	PayTypeTwoClickListener(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	public void onClick(View view) {
		// payState must be set before the task runs because CreateOrderTask.onPostExecute reads it
		// to pick the payment flow.
		activity.payState = 2;
		if(activity.tradeNo == null || activity.tradeNo.length() == 0) {
			(new CreateOrderTask(activity, (byte)0)).execute(new Integer[0]);
		}
		else {
			activity.payChinaUnion();
		}
	}
}
