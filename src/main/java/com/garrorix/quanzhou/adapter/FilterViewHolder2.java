/*
 * Caches the prefix text, name text and check icon of one drop-down row.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FilterViewHolder2 {
	TextView  nullText;
	TextView  dropdownText;
	ImageView checkedIcon;
}
