/*
 * Turns a delete-button tap into a message to the coupon adapter's handler, carrying the tapped
 * row's position.
 */
package com.garrorix.quanzhou.adapter;

import android.os.Message;
import android.view.View;

/**
 * 优惠券 删除按钮 点击事件
 */
final class CouponDeleteListener implements View.OnClickListener {
	final CouponAdapter2 adapter;

	/**
	 * @param adapter
	 *            Coupon Adapter
	 */
	CouponDeleteListener(CouponAdapter2 adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Message msg = this.adapter.handler.obtainMessage();
		msg.what = 257;
		// Relies on getView having put an Integer tag on the button; a tag of any other type
		// throws ClassCastException.
		msg.arg1 = (Integer) v.getTag();
		msg.sendToTarget();
	}
}
