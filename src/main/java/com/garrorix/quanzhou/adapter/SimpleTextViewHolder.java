/*
 * Holds one TextView reference for a single-text list row.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.TextView;

final class SimpleTextViewHolder {

	TextView textView;
	
	SimpleTextViewHolder() {}
}
