/*
 * On a tap, user ID 0 opens screen index 22; otherwise a dialog offers 手机拍照 (take a photo) and
 * 相册选择 (choose from album), handled by the activity's dialogClickListener.
 */
package com.garrorix.quanzhou.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class PhotoPickClickListener implements android.view.View.OnClickListener {

	PhotoPickClickListener(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AppManager.INSTANCE.getUser().userID == 0) {
			AppManager.INSTANCE.startActivityByIndex(22, (Bundle) null);
		} else {
			// Item order sets the index the listener receives: 0 for the camera, 1 for the album.
			String[] arg = { "手机拍照", "相册选择" };
			new AlertDialog.Builder(activity).setItems(arg,
					activity.dialogClickListener).show();
		}
	}

	final MerchantDetailPCActivity activity;
}
