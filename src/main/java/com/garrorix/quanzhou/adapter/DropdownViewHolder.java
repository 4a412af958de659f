/*
 * Caches a dropdown row's text and the check icon marking the selection.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 筛选分类下拉选中项的容器类
final class DropdownViewHolder {

    TextView textView;
    ImageView checkIcon;

    DropdownViewHolder() {
    }
}
