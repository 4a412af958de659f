/*
 * Caches the site name text and the clickable container of one row.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SiteViewHolder {
	TextView siteNameText;
	RelativeLayout container;
}
