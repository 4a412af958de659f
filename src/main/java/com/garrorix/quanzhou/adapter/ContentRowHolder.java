/*
 * Holds a content row's title, price, description and layout views, plus a BitmapSetter created
 * per holder for that row's image.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;
import com.garrorix.quanzhou.view.EllipsizeText;

final class ContentRowHolder {
	TextView titleView, priceView;
	EllipsizeText descView;
	LinearLayout rootLayout, bottomLayout;
    BitmapSetter imageHolder = new BitmapSetter(null);
}
