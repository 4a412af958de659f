/*
 * Caches a merchant coupon row's views. Both BitmapSetters are created up front so getView can
 * assign their imageView fields, and picHolder also receives a sizing target on each bind.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;
import com.garrorix.quanzhou.view.EllipsizeText;

// 商家优惠券列表项容器类
final class MerchantCouponViewHolder {

    TextView nameText;
    EllipsizeText descText;
    TextView timeText;
    ImageView picIcon;
    LinearLayout partLayout04;
    LinearLayout hadLayout;

    MerchantCouponViewHolder() {
        picHolder = new BitmapSetter(null);
        iconHolder = new BitmapSetter(null);
    }

    BitmapSetter picHolder;
    BitmapSetter iconHolder;
}
