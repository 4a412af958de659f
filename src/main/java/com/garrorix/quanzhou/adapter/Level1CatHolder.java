/*
 * Cached views for one first-level category row: background, icon and text.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class Level1CatHolder {
	LinearLayout background;
	ImageView icon;
	TextView text;
}
