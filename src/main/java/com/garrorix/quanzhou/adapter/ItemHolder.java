/*
 * Plain row holder with title and subtitle text views and an icon image.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
}
