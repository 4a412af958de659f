/*
 * Forwards any click on its view to CropImage.onSaveClicked with the stored CropImage.
 */
package com.garrorix.quanzhou.CropImage;

import android.view.View;

class SaveListener implements View.OnClickListener {
	private final CropImage image;

	SaveListener(CropImage image) {
		this.image = image;
	}

	public void onClick(View v) {
		CropImage.onSaveClicked(image);
	}
}
