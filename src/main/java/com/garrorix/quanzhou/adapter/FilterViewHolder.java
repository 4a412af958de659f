/*
 * Caches the text view of the collapsed filter entry.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

// 筛选分类列表项的容器类
final class FilterViewHolder {

    TextView textView;

    FilterViewHolder() {
    }
}
