/*
 * Holds a row's image, progress bar, title and subtitle views together.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// 查看单个列表项一些控件的容器类
final class ItemViewHolder {

    ImageView image;
    ProgressBar progress;
    TextView titleText;
    TextView subtitleText;

    ItemViewHolder() {
    }
}
