/*
 * Handles the two photo-source choices: item 0 launches the camera with request code 1 and item 1
 * opens an image chooser with request code 2; any other index does nothing. Errors are logged
 * under error.record.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;

final class PhotoPickDialogListener2 implements
		android.content.DialogInterface.OnClickListener {

	PhotoPickDialogListener2(MerchantDetailPCActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		default:
			break;

		case 0: // 手机拍照
			try {
				Intent intent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				// Only with external storage mounted is the upload folder created and EXTRA_OUTPUT
				// pointed at temp.jpg inside it, so a path a/up gives a/up/temp.jpg; otherwise the
				// camera intent goes out without an output file.
				if (Environment.getExternalStorageState().equals("mounted")) {
					try {
						File file = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH);
						if (!file.isDirectory()) {
							file.mkdirs();
						}
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(
										new StringBuilder(
												String.valueOf(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH))
												.append(File.separator)
												.append("temp.jpg").toString())));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Still runs when preparing the output file failed, since that inner error is only
				// printed.
				activity.startActivityForResult(intent, 1);
			} catch (Exception e) {
				Log.e("error.record", new StringBuilder("btnCamera##")
						.append(e.toString()).toString());
			}
			// Reached after the camera launch or its logged failure alike.
			dialog.dismiss();
			break;

		case 1: // 相册选择
			try {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				activity.startActivityForResult(Intent.createChooser(intent,
						activity.getString(R.string.upload_image_chooser)), 2);
			} catch (Exception e) {
				Log.e("error.record", "btnMyfile##" + e.toString());
			}
			break;
		}

	}

	final MerchantDetailPCActivity activity;
}
