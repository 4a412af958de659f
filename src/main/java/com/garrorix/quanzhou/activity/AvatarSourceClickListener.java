/*
 * Handles the two-item avatar source dialog. Position 0 launches the camera and position 1
 * launches a gallery picker with cropping. Both branches first clear headBitmap and delete any
 * previous temp.jpg under the upload image path, then start the picker for a result: request code
 * 3 for the camera, 2 for the gallery. The activity's result handling must match those codes. The
 * dialog is dismissed after either branch, even when launching threw and was logged.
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

final class AvatarSourceClickListener implements DialogInterface.OnClickListener {
	final MyInfoActivity activity;
	
	AvatarSourceClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Positions follow the order of the choices array built by AvatarViewClickListener. Any
		// other position does nothing and leaves the dialog open.
		switch (arg1) {
		case 0: // 拍照
			try {
				activity.headBitmap = null;
				// 照片路径
				String tempPath = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator + "temp.jpg";
				// Deleting first means no stale image from an earlier attempt remains at the
				// output path.
				AppManager.deleteFile(tempPath, false);
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 判断存储卡是否可以用，可用进行存储
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// This block runs only when external storage is mounted. Otherwise the camera
					// intent is sent without EXTRA_OUTPUT.
					String saveDir = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH;
					try {
						File dir = new File(saveDir);
						if (!dir.exists()) {
							dir.mkdirs(); // 创建文件夹
						}
					    // A failure while creating the directory or setting the output is only
					    // printed, and the camera is still launched.
					    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					         Uri.fromFile(new File(tempPath)));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.startActivityForResult(intentFromCapture, 3);
			} catch (Exception e) {
				Log.e("error.myinfo", "btnCamera##" + e.toString());
			}
			arg0.dismiss();// 关闭选择项
			break;
		case 1: // 从相册中选择
			try {
				activity.headBitmap = null;
				// 可设置CROP 功能
				String tempPath = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator
						+ "temp.jpg";
				AppManager.deleteFile(tempPath, false);
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.INTERNAL_CONTENT_URI);
				intent.setType("image/*");
				// The crop extras ask the picker for a square 1:1 crop scaled to 80 by 80 pixels.
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 80);
				intent.putExtra("outputY", 80);
				// The directory is created before its file URI is handed to the picker as the
				// output target.
				File sdDir = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH);// 图片文件类
				if (!sdDir.isDirectory())
					sdDir.mkdirs();
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(tempPath)));
				// Request code 2 marks a gallery result. The chooser title comes from the
				// upload_image_chooser string.
				activity.startActivityForResult(Intent.createChooser(intent,
						activity.getString(R.string.upload_image_chooser)), 2);
			} catch (Exception e) {
				Log.e("error.myinfo", "btnMyfile##" + e.toString());
			}
			arg0.dismiss();// 关闭选择项
			break;
		}
	}
}
