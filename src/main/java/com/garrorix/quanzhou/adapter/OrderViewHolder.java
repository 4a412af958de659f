/*
 * Cached row views for OrderAdapter; the image slot starts with no ImageView and gets one when the
 * row is inflated.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;

public final class OrderViewHolder {
    ImageView cancelView;
    TextView nameView;
    TextView dateView;
    BitmapSetter imageSlot = new BitmapSetter(null);
    TextView numPriceView;
}
