/*
 * View holder cached as a row tag by LeftGalleryAdapter, holding the icon and label views.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryHolder {
	
    ImageView icon;
    TextView label;
}
