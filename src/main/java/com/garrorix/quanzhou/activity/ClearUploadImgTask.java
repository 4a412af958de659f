/*
 * Background task that waits 200 ms and then deletes the entries directly inside the AppManager
 * upload image directory. It always returns null.
 */
package com.garrorix.quanzhou.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.garrorix.quanzhou.core.AppManager;

import java.io.File;

final class ClearUploadImgTask extends AsyncTask {

	final RootActivity activity;
	
	private ClearUploadImgTask(RootActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	ClearUploadImgTask(RootActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return clearUploadImages();
	}
	
	private Void clearUploadImages() {
		try {
			Thread.sleep(200);
			AppManager manager = AppManager.INSTANCE;
			try {
				File dir = new File(manager.DEFAULT_UPLOAD_IMG_PATH);
				// A missing path, or a path that is a plain file, is left untouched.
				if (dir.exists() && dir.isDirectory()) {
					File[] files = dir.listFiles();
					for (File file : files) {
						file.delete();
					}
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("deletOFiles", e.toString());
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
