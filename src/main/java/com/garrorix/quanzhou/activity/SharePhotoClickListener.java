/*
 * Starts the activity at index 26 with the activity's avatar bitmap as a parcelable under
 * "MORE_ICO_BITMAP". The value is whatever AvatarLoadThread last stored, and that may be null when
 * the image lookup returned nothing.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

/**
 * Click event listener that opens page 26 with the avatar bitmap.
 * 
 */
final class SharePhotoClickListener implements View.OnClickListener {

	final MoreActivity activity;

	SharePhotoClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("MORE_ICO_BITMAP", activity.avatar);
		AppManager.INSTANCE.startActivityByIndex(26, bundle);
	}
}
