/*
 * Caches one activity row's views; picHolder is built in the constructor so getView can set its
 * imageView directly.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.quanzhou.core.BitmapSetter;

// 活动列表项容器类
final class ActivityViewHolder {

    TextView nameText;
    TextView descText;
    RelativeLayout cellLayout;

    ActivityViewHolder() {
        picHolder = new BitmapSetter(null);
    }

    BitmapSetter picHolder;
}
