package com.garrorix.quanzhou.CropImage;

import android.view.View;

/**
 * Leaves without a crop (result canceled).
 */
class DiscardListener implements View.OnClickListener {
	private final CropImage image;

	DiscardListener(CropImage image) {
		this.image = image;
	}

	public void onClick(View v) {
		image.finish();
	}
}
