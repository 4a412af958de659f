/*
 * Cart row holder that MyCartAdapter fills once per inflated row and keeps as the row's tag. The
 * product image slot and the three tip slots start empty and receive their ImageViews after
 * inflation.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;

public final class CartViewHolder {
    TextView nameView;
    TextView priceView;
    BitmapSetter imageSlot = new BitmapSetter(null);
    TextView plusView;
    TextView minusView;
    TextView numView;
    TextView unitView;
    BitmapSetter tipSlot1 = new BitmapSetter(null);
    BitmapSetter tipSlot2 = new BitmapSetter(null);
    BitmapSetter tipSlot3 = new BitmapSetter(null);
}
