/*
 * Row holder with name, price, count and unit text views plus one image slot that starts with no
 * ImageView bound.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;

final class CartTextHolder {
    TextView nameView;
    TextView priceView;
    BitmapSetter imageSlot = new BitmapSetter(null);
    TextView numView;
    TextView unitView;
}
