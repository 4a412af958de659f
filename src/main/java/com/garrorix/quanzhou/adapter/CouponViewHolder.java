/*
 * Caches one coupon row's views: four text fields, the delete button and the three labels that
 * getView shows or hides per coupon.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.Button;
import android.widget.TextView;

final class CouponViewHolder {
	final  CouponAdapter2 adapter;
	TextView merName;
	TextView couponTitle;
	TextView deadLine;
	TextView couponDate;
	Button   deleteButton;
	TextView rmbLabel;
	TextView unionLabel;
	TextView grouponLabel;
	
	CouponViewHolder(CouponAdapter2 adapter) {
		this.adapter = adapter;
	}
}
