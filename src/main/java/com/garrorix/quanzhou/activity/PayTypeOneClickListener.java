/*
 * Selects pay type 1. Without a trade number it runs CreateOrderTask, which calls paySort on
 * success; otherwise it calls paySort at once, so a second click reuses the existing order.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class PayTypeOneClickListener implements View.OnClickListener {
	final PaymentActivity activity;

	PayTypeOneClickListener(PaymentActivity paymentactivity) {
		activity = paymentactivity;
	}

	public void onClick(View view) {
		activity.payState = 1;
		if(activity.tradeNo == null || activity.tradeNo.length() == 0) {
			(new CreateOrderTask(activity, (byte)0)).execute(new Integer[0]);
		}
		else {
			activity.paySort();
		}
	}
}
