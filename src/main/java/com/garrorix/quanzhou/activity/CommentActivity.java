/*
 * Lets the user write a merchant review with a star rating, an optional photo and optional sharing
 * to Sina or Tencent Weibo. onCreate reads the merchant extras, wires the rating, post and photo
 * listeners, binds the two share buttons, installs CommentHandler and starts ShareBindingTask.
 * onActivityResult handles a camera capture (request code 101) or a gallery pick (102). Each
 * decodes a downsampled bitmap and compresses it to JPEG in imageBytes, which shareToSinaWeibo
 * uploads when present. Other request codes go to the Weibo account sync or to the SSO callback.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrorix.api.RequestFactory;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.auth.WeiboShare;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;
import com.tencent.weibo.sdk.android.c.a;
import com.weibo.sdk.android.api.StatusesAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CommentActivity extends ExActivity {

	int merchantId;
	String merchantName;
	
	/**
	 * The last chosen photo as JPEG at quality 90. It is stored even when the photo is too large
	 * to preview, and it stays null until a photo is decoded.
	 */
	byte[] imageBytes;
	/**
	 * Starts at 5 before the rating bar is touched.
	 */
	int rating = 5;
	boolean startedFromDetail;
	ProgressDialog progressDialog;
	RequestFactory apiClient;
	
	EditText commentEdit;
	LinearLayout sinaButton;
	ImageView sinaIcon;
	LinearLayout qqButton;
	ImageView qqIcon;
	LocationHelper locationHelper;
	
	/**
	 * Static, so both values are shared by every instance and outlive it; both start empty.
	 */
	public static String shareSource = "";
	public static String shareTarget = "";
	
	private RatingBar ratingBar;
	private TextView commentLabel;
	private ImageView commentImage;
	private TextView addPicLabel;
	private String pendingName = null;
	
	DialogInterface.OnClickListener dialogListener = new CommentImageChooserListener(this);
	Bitmap selectedBitmap = null;
	
	a tencentListener = new CommentShareCallback(this);

	// Posts the comment to Sina Weibo, uploading the picture when one is attached
	static void shareToSinaWeibo(CommentActivity activity) {
		// With no valid Sina session nothing happens: no dialog is shown and nothing is posted.
		if (WeiboLoginHelper.accessToken.isSessionValid()) {
			// An already visible dialog is reused so that dialogs do not stack.
			if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
				activity.progressDialog = ProgressDialog.show(activity, "", "请稍候...", true, true, null);
			}
			String longitude;
			// Without a last known location, both coordinates are sent as empty strings.
			if (LocationHelper.lastLocation == null) {
				longitude = "";
			} else {
				longitude = String.valueOf(LocationHelper.lastLocation.getLongitude());
			}
			String latitude;
			if (LocationHelper.lastLocation == null) {
				latitude = "";
			} else {
				latitude = String.valueOf(LocationHelper.lastLocation.getLatitude());
			}
			StatusesAPI api = new StatusesAPI(WeiboLoginHelper.accessToken);
			// The photo is uploaded only when bytes exist and the SD card is mounted; otherwise a
			// text-only status is posted even if a photo was chosen.
			if (activity.imageBytes != null && activity.imageBytes.length > 0 && AppManager.isSdCardMounted()) {
				// The name is a digest of the constant "weibo", so every upload overwrites the
				// same file.
				String fileName = AppManager.toDigestHex("weibo".getBytes());
				AppManager.saveStreamToFile(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH, fileName,
						new ByteArrayInputStream(activity.imageBytes));
				// Status text is "#" + merchant + "# " + trimmed comment; for example merchant
				// "Tea House" with comment " nice " gives "#Tea House# nice".
				api.upload("#" + activity.merchantName + "# " + activity.commentEdit.getText().toString().trim(),
						AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + "/" + fileName, latitude, longitude,
						new WeiboShareListener(activity, (byte) 0));
				// Returning here keeps the text-only update below from being posted as well.
				return;
			}
			api.update("#" + activity.merchantName + "# " + activity.commentEdit.getText().toString().trim(),
					latitude, longitude, new WeiboShareListener(activity, (byte) 0));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 triggers an account sync; every other code, including 101 and 102, is also passed
		// to the SSO handler before the image handling below.
		if (requestCode == 1) {
			WeiboShare.syncAccount();
		} else {
			if (WeiboLoginHelper.ssoHandler != null) {
				WeiboLoginHelper.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
		
		// Any exception in the image handling is logged and the result is dropped.
		try {
			String path = AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH + File.separator + "temp.jpg";
			ByteArrayOutputStream output = null;
			if (requestCode == 101) {
				// With external storage mounted, the capture is read from temp.jpg in the upload
				// directory; otherwise it falls back to the thumbnail in the "data" extra.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// The first decode reads only the dimensions, so the sample size is chosen
						// without allocating the full image.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, opts);
				
						opts.inSampleSize = AppManager.calculateSampleSize(opts, 153600);
						opts.inJustDecodeBounds = false;

						selectedBitmap = BitmapFactory.decodeFile(path, opts);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// A capture without extras returns silently and leaves imageBytes unchanged.
					if (data == null || data.getExtras() == null) {
						return;
					}
					
					Bundle extras = data.getExtras();
					selectedBitmap = (Bitmap) extras.get("data");
				}
				
				if (selectedBitmap != null) {
					try {
						output = new ByteArrayOutputStream(1024);
						selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
						this.imageBytes = null;
						this.imageBytes = output.toByteArray();
						
						// 1048576 bytes is 1 MiB. For example, 1,200,000 bytes gives the too-large
						// toast and no preview, but imageBytes still holds them.
						if (this.imageBytes.length <= 1048576) {
							commentImage.setImageBitmap(selectedBitmap);
							addPicLabel.setVisibility(View.GONE);
						} else {
							Toast.makeText(this, getString(R.string.upload_image_large), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							if (output != null) {
								output.close();
							}
							
							// The temp capture is deleted in finally, whether compression worked
							// or not, once a bitmap was decoded.
							AppManager.deleteFile(path, true);
						} catch (IOException e) {
							e.printStackTrace();
							Log.e("error.record", "onActivityResult1##" + e.toString());
						}
					}
				}
			} else if (requestCode == 102 && data != null && data.getData() != null) {
				Uri uri = data.getData();
				String uriPath = uri.toString();
				if (uriPath.contains("file://")) {
					// The check uses the last path segment and is case-sensitive: "photo.png"
					// passes, while "photo.JPG" is rejected with a toast.
					String fileName = uriPath.substring(uriPath.lastIndexOf("/"), uriPath.length());
					if (!(fileName.endsWith(".jpg") || fileName.endsWith(".bmp") || 
							fileName.endsWith(".gif") || fileName.endsWith(".png"))) {
						
						Toast.makeText(this, R.string.upload_image_file_error, Toast.LENGTH_LONG).show();
						return;
					}
					
					path = uri.getPath();
				} else if (uriPath.contains("content://")) {
					// A content URI is resolved to a file path through the MediaStore DATA column
					// of the first row.
					Cursor cursor = getContentResolver().query(uri, new String[] { Media.DATA }, 
							null, null, null);
					
				    cursor.moveToFirst();
				    
					path = cursor.getString(0);
					cursor.close();
				} else {
					// Any other scheme leaves no file path to decode.
					path = null;
				}
				
				try {
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, opts);
					
					opts.inSampleSize = AppManager.calculateSampleSize(opts, 153600);
					opts.inJustDecodeBounds = false;

					selectedBitmap = BitmapFactory.decodeFile(path, opts);
					
					output = new ByteArrayOutputStream(1024);
					selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
					this.imageBytes = null;
					this.imageBytes = output.toByteArray();
					
					// Gallery sizes are checked in three bands: above 5242880 bytes (5 MiB) a
					// too-large toast, from 1 MiB up to 5 MiB a warning without preview, and below
					// 1 MiB a preview. In all three cases imageBytes keeps the bytes; for example,
					// 2,000,000 bytes gives the warning.
					if (this.imageBytes.length <= 5242880) {
						if (this.imageBytes.length >= 1048576) {
							Toast.makeText(this, getString(R.string.upload_image_warn), Toast.LENGTH_LONG).show();
						} else {
							commentImage.setImageBitmap(selectedBitmap);
							addPicLabel.setVisibility(View.GONE);
						}
					} else {
						Toast.makeText(this, getString(R.string.upload_image_large), Toast.LENGTH_SHORT).show();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						Log.e("error.record", "onActivityResult2##" + e.toString());
					}
				}
			}
		} catch (Exception e) {
			Log.e("error.record", "onActivityResult##" + e.toString());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.merchant_record);
		
		Bundle bundle = this.getIntent().getExtras();
		// The extras must be present, because merID, merName and startMerDetailPC are read without
		// a null check.
		this.merchantId = bundle.getInt("merID");
		this.merchantName = bundle.getString("merName");
		this.startedFromDetail = bundle.getBoolean("startMerDetailPC");
		
		this.commentLabel = (TextView) this.findViewById(R.id.tvComment);
		this.commentImage = (ImageView) this.findViewById(R.id.ivCommitPic);
		this.commentEdit = (EditText)this.findViewById(R.id.etComment); 
		this.ratingBar = (RatingBar)this.findViewById(R.id.rbarComment);
		
		this.sinaButton = (LinearLayout) this.findViewById(R.id.btnSina);
		this.sinaButton.setTag(-1);
		this.sinaIcon = (ImageView) this.findViewById(R.id.ivSina);
		this.qqButton = (LinearLayout) this.findViewById(R.id.btnQQ);
		this.qqButton.setTag(-1);
		this.qqIcon = (ImageView) this.findViewById(R.id.ivQQ);
		this.addPicLabel = (TextView) this.findViewById(R.id.tvAddPicStr);
		
		this.ratingBar.setOnRatingBarChangeListener(new CommentRatingListener(this));
		this.commentLabel.setOnClickListener(new CommentPostClickListener(this));
		this.commentImage.setOnClickListener(new CommentPhotoPickClickListener(this));
		
		WeiboLoginHelper.initWeibo(this, this.sinaButton, 
				WeiboLoginHelper.modeBindOther, null);
		
		WeiboShare.bindButton(this, this.qqButton, 2, 
				progressDialog, apiClient, null);
		
		// The handler is installed before ShareBindingTask starts, so it exists when the task
		// runs.
		this.handler = new CommentHandler(this);
		new ShareBindingTask(this, (byte) 0).execute();
	}
}
