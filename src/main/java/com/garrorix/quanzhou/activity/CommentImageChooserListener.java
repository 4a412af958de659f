/*
 * Acts on the choice made in CommentActivity's photo-source dialog: item 0 launches the camera and
 * item 1 opens a chooser for any image content. Both are started with startActivityForResult under
 * request code 101 or 102. The activity's result callback uses these codes to tell the two sources
 * apart. Exceptions while launching are logged, not rethrown.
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

// 选择获取照片的方式
final class CommentImageChooserListener implements DialogInterface.OnClickListener {
	final CommentActivity activity;

	CommentImageChooserListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		    case 0:
		    	try{
		    		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    		String state = Environment.getExternalStorageState();
		    		// EXTRA_OUTPUT is attached only when external storage is mounted, and it
		    		// always points at the same temp.jpg in the upload directory. Without mounted
		    		// storage the camera intent carries no output file.
		    		if(state.equals(Environment.MEDIA_MOUNTED)){
		    			try {
		    				File filePath = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH);
		    				// mkdirs also creates missing parent directories, and its boolean
		    				// result is not checked.
		    				if(!filePath.isDirectory())
		    					filePath.mkdirs();
		    				Uri fileURI = Uri.fromFile(new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator + "temp.jpg"));
		    				intent.putExtra(MediaStore.EXTRA_OUTPUT, fileURI);
		    			} catch (Exception e) {
		    				e.printStackTrace();
		    			}
		    		}
		    		this.activity.startActivityForResult(intent, 101);
		    	}catch(Exception e){
		    		Log.e("error.record", "btnCamera##"+e.toString());
		    	}
		    	dialog.dismiss();
		    	break;
		    case 1:
		    	try{
		    		Intent intent = new Intent();
		    		intent.setType("image/*");
		    		intent.setAction(Intent.ACTION_GET_CONTENT);
		    		this.activity.startActivityForResult(Intent.createChooser(intent, this.activity.getString(R.string.upload_image_chooser)), 102);
		    	}catch (Exception e) {
					Log.e("error.record", "btnMyfile##"+e.toString());
		    	}
		    	break;
		}
	}
}
