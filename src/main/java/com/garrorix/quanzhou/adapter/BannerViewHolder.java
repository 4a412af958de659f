/*
 * Caches the banner row's ImageView so recycled rows skip findViewById.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;

final class BannerViewHolder {
	ImageView picture;
}
