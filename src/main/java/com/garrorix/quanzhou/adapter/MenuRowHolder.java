/*
 * View holder for menu rows. The constructor creates a separate BitmapSetter for the logo and for
 * each of the three tip images, which MenuListAdapter then points at its ImageViews.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;

final class MenuRowHolder {
	LinearLayout rowLayout;
	TextView categoryView, titleView, priceView, unitView, numberView;
	BitmapSetter pic1Holder, pic2Holder, pic3Holder, logoHolder;
	
	MenuRowHolder() {
		logoHolder = new BitmapSetter(null);
		pic1Holder = new BitmapSetter(null);
		pic2Holder = new BitmapSetter(null);
		pic3Holder = new BitmapSetter(null);
	}
	
}
