/*
 * Holds one city row's two text views, plus the adapter that created it.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

final class CityViewHolder {
	final CityAdapter adapter;
	TextView pinyinText;
	TextView cityNameText;
	
	CityViewHolder(CityAdapter adapter) {
		this.adapter = adapter;
	}
}
