/*
 * Cached views for one nearby-merchant row, created once on inflation and kept as the row's tag so
 * NearbyAdapter can rebind without lookups.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class NearbyHolder {
    TextView titleView;
    TextView industryView;
    TextView grouponView;
    RelativeLayout rowBackground;
    ImageView logoView;
    TextView distanceView;
    TextView cardView;
    TextView tuanView;
    TextView dishesView;
    TextView unionView;
}
