/*
 * Caches a category popup row's name text, count text and clickable container.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

// Pop列表项容器类
final class CategoryPopWindowViewHolder {

    TextView nameText;
    TextView numText;
    RelativeLayout container;

    CategoryPopWindowViewHolder() {
    }
}
