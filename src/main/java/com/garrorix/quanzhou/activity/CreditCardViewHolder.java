/*
 * Holds one credit card row's views; logoHolder wraps the logo ImageView that the image loader
 * fills.
 */
package com.garrorix.quanzhou.activity;

import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;
import com.garrorix.quanzhou.view.EllipsizeText;

final class CreditCardViewHolder {
	
	BitmapSetter logoHolder = new BitmapSetter(null);
	TextView bankView;
	EllipsizeText infoView;
}
