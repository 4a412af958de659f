/*
 * Holds one union row's icon, texts and progress bar; ImageLoadTask2 compares the icon's tag with
 * its URL before setting the image.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class UnionViewHolder {
	final UnionAdapter adapter;
	ImageView icon;
	TextView titleText;
	TextView detailText;
	ProgressBar loadingBar;
	
	UnionViewHolder(UnionAdapter adapter) {
		this.adapter = adapter;
	}
}
