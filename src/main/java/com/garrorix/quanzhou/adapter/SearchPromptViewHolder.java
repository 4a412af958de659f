/*
 * Caches a search prompt row's text view and keeps the adapter that created it.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

// 热词显示列表的容器类
final class SearchPromptViewHolder {

	TextView textView;
	final SearchPromptAdapter adapter;

	/**
	 * 热词显示列表的容器类
	 */
	SearchPromptViewHolder(SearchPromptAdapter adapter) {this.adapter = adapter;}
}
