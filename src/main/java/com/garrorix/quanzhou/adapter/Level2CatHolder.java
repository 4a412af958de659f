/*
 * Cached text and background views for one second-level category row.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class Level2CatHolder {
	
	TextView text;
	LinearLayout background;
}
