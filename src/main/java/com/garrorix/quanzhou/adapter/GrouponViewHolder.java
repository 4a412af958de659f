/*
 * Caches one gallery item's picture and five text views; introText is the EllipsizeText set to two
 * lines.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.quanzhou.view.EllipsizeText;

final class GrouponViewHolder {
	ImageView        picture;
	TextView         titleText;
	EllipsizeText    introText;
	TextView         currPriceText;
	TextView         oldPriceText;
	TextView         groupNumText;
}
