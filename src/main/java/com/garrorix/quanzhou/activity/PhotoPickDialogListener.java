/*
 * Handles the two items of a photo source dialog. Item 0 starts the camera with request code 1,
 * and item 1 starts a chooser for any image type with request code 2. The two codes let the
 * activity's result handling tell the two sources apart.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;

final class PhotoPickDialogListener implements DialogInterface.OnClickListener {
    final MerchantDetailActivity activity;

    PhotoPickDialogListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:
			try {
				intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera is given an output Uri, temp.jpg under DEFAULT_UPLOAD_IMG_PATH, only
				// when external storage is mounted; the folder is created first if it is missing.
				if (Environment.getExternalStorageState().equals("mounted")) {
					try {
						File file = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH);
						if (!file.isDirectory()) {
							file.mkdirs();
						}
						intent.putExtra("output", Uri.fromFile(new File(new StringBuilder(String.valueOf(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH)).append(File.separator).append("temp.jpg").toString())));
					} catch (Exception e) {
						e.printStackTrace();
						}
				}
				// The intent is started even if preparing the file failed, because that exception
				// is caught inside.
				this.activity.startActivityForResult(intent, 1);
			} catch (Exception e2) {
				Log.e("error.record", "btnCamera##" + e2.toString());
			}
			// Only the camera branch dismisses the dialog explicitly.
			dialog.dismiss();
			break;
		case 1:
			try {
				intent = new Intent();
				intent.setType("image/*");
				intent.setAction("android.intent.action.GET_CONTENT");
				this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getString(R.string.upload_image_chooser)), 2);
			} catch (Exception e3) {
				Log.e("error.record", "btnMyfile##" + e3.toString());
			}
			break;
		}
	}
}
