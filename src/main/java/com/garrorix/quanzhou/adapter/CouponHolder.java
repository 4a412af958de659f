/*
 * View holder for coupon rows. The constructor gives each holder its own BitmapSetter, whose
 * imageView and bitmapTarget CouponAdapter fills in during binding.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;
import com.garrorix.quanzhou.view.EllipsizeText;

final class CouponHolder {
	LinearLayout hadLayout;
	TextView titleView, timeView, downNumView, downTypeView, hadView;
	EllipsizeText descView;
	ImageView downIcon; 
	BitmapSetter picHolder;
	
	CouponHolder() {
		picHolder = new BitmapSetter(null);
	}
	
}
