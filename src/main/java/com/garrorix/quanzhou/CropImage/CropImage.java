/*
 * Lets the user pick a region of an image file and writes the cropped result. onCreate decodes the
 * file named by the image-path extra at reduced size and shows it in CropImageView. It then hands
 * CropTask to a background job. A save click reaches onSaveClicked, which cuts the highlighted
 * rectangle, may mask it to a circle and may resize it to outputX by outputY. The result is then
 * either returned inline or passed to saveOutput, which writes it to the source path. The
 * cropping, multiSelect and cropHighlight fields are shared with CropImageView's touch handling.
 */
package com.garrorix.quanzhou.CropImage;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CropImage extends MonitoredActivity {
	/**
	 * The aspect ratio comes from the extras, and circleCrop presets both values to 1.
	 */
	int aspectX;
	int aspectY;
	boolean saveEnabled = true;
	Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
	boolean scaleToFit;
	boolean scaleUpIfNeeded = true;
	Uri outputUri = null;
	boolean circle = false;
	ContentResolver resolver;
	CropImageView imageView;
	/**
	 * Target size from the outputX and outputY extras. An absent extra reads as 0, and a 0 on
	 * either side skips resizing on save.
	 */
	int outputX;
	int outputY;
	Bitmap sourceBitmap;

	final Handler handler = new Handler();

	/**
	 * The region cut on save. onSaveClicked does nothing while this is null, and CropImageView
	 * sets it when a multi-select touch ends.
	 */
	Highlight cropHighlight;
	boolean multiSelect;
	/**
	 * Set when saving starts. A second save click is then ignored, and CropImageView refuses
	 * further touches.
	 */
	boolean cropping;

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		resolver = getContentResolver();

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.cropimage);
		imageView = (CropImageView) findViewById(R.id.image);
		String message = null;
		// Free space in units of 400000 bytes, or -2 when the StatFs query throws. Any value of
		// zero or below only shows a toast, and loading goes on.
		int code = getAvailableSpace();
		if (code == -1) {
			message = Environment.MEDIA_CHECKING.equals(Environment.getExternalStorageState()) ? "Preparing card"
					: "No storage card";
		} else if (code <= 0) {
			message = "Not enough space";
		}

		if (message != null) {
			Toast.makeText(CropImage.this, message, Toast.LENGTH_LONG).show();
		}

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The 1:1 aspect set here is overwritten below by the aspectX and aspectY extras
			// when the caller passes them.
			if (extras.getString("circleCrop") != null) {
				circle = true;
				aspectX = 1;
				aspectY = 1;
			}

			// The output is written back to the same file the image was read from.
			imagePath = extras.getString("image-path");
			outputUri = Uri.fromFile(new File(imagePath));
			// The bitmap is decoded with a sample size, so it can be smaller than the file, and
			// cropping happens at that decoded size.
			sourceBitmap = decodeSampled(imagePath);

			aspectX = extras.getInt("aspectX", aspectX);
			aspectY = extras.getInt("aspectY", aspectY);
			outputX = extras.getInt("outputX");
			outputY = extras.getInt("outputY");
			// scale and scaleUpIfNeeded default to true when they are absent.
			scaleToFit = extras.getBoolean("scale", true);
			scaleUpIfNeeded = extras.getBoolean("scaleUpIfNeeded", true);
		}

		// Without a decoded bitmap, including when no extras were sent, the activity closes at
		// once.
		if (sourceBitmap == null) {
			Log.d("CropImage", "finish!!!");
			finish();
			return;
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			findViewById(R.id.discard).setOnClickListener(new DiscardListener(this));
			findViewById(R.id.save).setOnClickListener(new SaveListener(this));

			if (!isFinishing()) {
				imageView.showBitmap(sourceBitmap);
				// CropTask is handed to CropUtil.startBackgroundJob together with the handler
				// created on this thread.
				CropUtil.startBackgroundJob(this, "Please wait…", new CropTask(this), handler);
			}
		}

	}

	BitmapTask cropTask;

	/**
	 * Built from this activity when the object is created, before onCreate runs.
	 */
	Runnable postRunnable = new CropRunnable(this);

	/**
	 * Always recycles bitmap and finishes the activity. RESULT_OK is set only when the stream
	 * was opened.
	 */
	static void saveOutput(CropImage image, Bitmap bitmap) {
		if (image.outputUri != null) {
			OutputStream stream = null;
			try {
				stream = image.resolver.openOutputStream(image.outputUri);
				if (stream != null) {
					// Compression quality is 75 out of 100.
					bitmap.compress(image.outputFormat, 75, stream);
					Bundle bundle = new Bundle();
					// The result intent's action is the output URI string, and its bundle is
					// empty.
					image.setResult(RESULT_OK, new Intent(image.outputUri.toString()).putExtras(bundle));
				}
			} catch (IOException e) {
				Log.e("CropImage", "Cannot open file: " + image.outputUri, e);
			} finally {
				CropUtil.closeSilently(stream);
			}
		} else {
			Log.e("CropImage", "neni definovana adresa pro ulozeni");
		}
		// Recycled on every path, so the caller must not use the bitmap after this call.
		bitmap.recycle();
		image.finish();
	}

	static void onSaveClicked(CropImage image) {
		Matrix matrix = null;
		// A repeated click does nothing once cropping is set, and nothing happens before a
		// highlight is chosen.
		if (!image.cropping && image.cropHighlight != null) {
			image.cropping = true;
			Rect cropRect = image.cropHighlight.getCropRect();
			int width = cropRect.width();
			int height = cropRect.height();
			// A circle crop needs an alpha channel for the cleared corners. Rectangles use
			// RGB_565, which takes two bytes per pixel instead of four.
			Bitmap croppedImage = Bitmap.createBitmap(width, height,
					image.circle ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(croppedImage);
			Rect dstRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(image.sourceBitmap, cropRect, dstRect, null);
			if (image.circle) {
				// clear everything outside the inscribed circle
				Canvas circleCanvas = new Canvas(croppedImage);
				Path path = new Path();
				// The radius is half the width. With the 1:1 aspect of a circle crop, this gives
				// the inscribed circle.
				path.addCircle(width / 2.0F, height / 2.0F, width / 2.0F, Path.Direction.CW);
				circleCanvas.clipPath(path, Region.Op.DIFFERENCE);
				circleCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			}
			// Resizing happens only when both outputX and outputY are nonzero.
			if (image.outputX != 0 && image.outputY != 0) {
				if (image.scaleToFit) {
					Matrix scaler = new Matrix();
					int targetWidth = image.outputX;
					int targetHeight = image.outputY;
					boolean scaleUp = image.scaleUpIfNeeded;
					int deltaX = croppedImage.getWidth() - targetWidth;
					int deltaY = croppedImage.getHeight() - targetHeight;
					Bitmap result;
					// Example: a 100x80 crop into a 200x200 target gives deltaX -100 and deltaY
					// -120. Both halves clamp to 0, so src is the whole 100x80, drawn at
					// (50,60)-(150,140). When one side is larger instead, only its middle part is
					// kept.
					if (!scaleUp && (deltaX < 0 || deltaY < 0)) {
						// no upscaling allowed: center the image on a bitmap of the target size
						result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
						Canvas resultCanvas = new Canvas(result);
						int deltaXHalf = Math.max(0, deltaX / 2);
						int deltaYHalf = Math.max(0, deltaY / 2);
						Rect src = new Rect(deltaXHalf, deltaYHalf, Math.min(targetWidth, croppedImage.getWidth()) + deltaXHalf,
								Math.min(targetHeight, croppedImage.getHeight()) + deltaYHalf);
						int dstX = (targetWidth - src.width()) / 2;
						int dstY = (targetHeight - src.height()) / 2;
						resultCanvas.drawBitmap(croppedImage, src, new Rect(dstX, dstY, targetWidth - dstX, targetHeight - dstY), null);
					} else {
						float bitmapWidth = croppedImage.getWidth();
						float bitmapHeight = croppedImage.getHeight();
						// The side that fills the target sets the scale. For a 400x200 crop into
						// 100x100, the ratio 2 exceeds 1, so scale = 100/200 = 0.5. That gives
						// 200x100, and the extra width is trimmed below.
						if (bitmapWidth / bitmapHeight > (float) targetWidth / targetHeight) {
							float scale = targetHeight / bitmapHeight;
							// Scales from 0.9 to 1.0 are skipped. The target size is then cut from
							// the unscaled crop, e.g. 105x100 into 100x100 gives scale 1.0.
							if (scale < 0.9F || scale > 1.0F) {
								scaler.setScale(scale, scale);
								matrix = scaler;
							}
						} else {
							float scale = targetWidth / bitmapWidth;
							if (scale < 0.9F || scale > 1.0F) {
								scaler.setScale(scale, scale);
								matrix = scaler;
							}
						}
						Bitmap scaled;
						if (matrix != null) {
							scaled = Bitmap.createBitmap(croppedImage, 0, 0, croppedImage.getWidth(), croppedImage.getHeight(),
									matrix, true);
						} else {
							scaled = croppedImage;
						}
						// Halving the overflow centres the cut, and integer division drops an odd
						// pixel: an overflow of 5 starts the cut at x 2.
						int xOffset = Math.max(0, scaled.getWidth() - targetWidth);
						int yOffset = Math.max(0, scaled.getHeight() - targetHeight);
						result = Bitmap.createBitmap(scaled, xOffset / 2, yOffset / 2, targetWidth, targetHeight);
						if (scaled != croppedImage) {
							scaled.recycle();
						}
					}
					// The cut can be the same object as the crop, so the crop is recycled only
					// when a new bitmap was made.
					if (croppedImage != result) {
						croppedImage.recycle();
						croppedImage = result;
					} else {
						croppedImage = result;
					}
				} else {
					// Without scaleToFit, the source is redrawn at pixel size 1:1. Example: a
					// 300x200 crop into 100x100 gives dx 100 and dy 50, so the middle 100x100 of
					// the crop fills the output. A crop smaller than the output is centred
					// instead.
					Bitmap result = Bitmap.createBitmap(image.outputX, image.outputY, Bitmap.Config.RGB_565);
					Canvas resultCanvas = new Canvas(result);
					Rect srcRect = image.cropHighlight.getCropRect();
					Rect outRect = new Rect(0, 0, image.outputX, image.outputY);
					int dx = (srcRect.width() - outRect.width()) / 2;
					int dy = (srcRect.height() - outRect.height()) / 2;
					srcRect.inset(Math.max(0, dx), Math.max(0, dy));
					outRect.inset(Math.max(0, -dx), Math.max(0, -dy));
					resultCanvas.drawBitmap(image.sourceBitmap, srcRect, outRect, null);
					croppedImage.recycle();
					croppedImage = result;
				}
			}
			Bundle extras = image.getIntent().getExtras();
			// If the caller passed a data parcelable or return-data, the bitmap goes back in the
			// result under data, with action inline-data, and nothing is written. Otherwise
			// SaveRunnable saves it in the background.
			if (extras != null && (extras.getParcelable("data") != null || extras.getBoolean("return-data"))) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("data", croppedImage);
				image.setResult(RESULT_OK, new Intent().setAction("inline-data").putExtras(bundle));
				image.finish();
			} else {
				CropUtil.startBackgroundJob(image, "Saving image", new SaveRunnable(image, croppedImage), image.handler);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handed to CropSession.release on every pause.
	 */
	private final CropBounds cropState = new CropBounds();
	private String imagePath;

	@Override
	protected void onPause() {
		super.onPause();

		// sourceBitmap is recycled only when the screen is closing: after another pause it is
		// still drawn and cropped.
		CropSession.getInstance().release(cropState);
		if (isFinishing()) {
			sourceBitmap.recycle();
		}

	}

	private static Bitmap decodeSampled(String imagePath) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 只读取图片尺寸，不分配像素内存
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);
			// AppManager derives the sample size from the bounds just read and a limit of 320 ×
			// 480 = 153600.
			options.inSampleSize = AppManager.INSTANCE.calculateSampleSize(options, (320 * 480));
			// 按计算出的采样率解码图片
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		} catch (Exception e) {
			Log.e("CropImage", "file " + imagePath + " not found");
		}
		return bitmap;
	}

	private static int getAvailableSpace() {
		try {
			String state = Environment.getExternalStorageDirectory().toString();
			StatFs stat = new StatFs(state);
			// SDcard的可用空间，以400000字节为单位
			double sdFreeMB = ((float) stat.getAvailableBlocks() * stat.getBlockSize()) / 400000;
			return (int) sdFreeMB;
		} catch (Exception e) {
			// -2 falls under the "Not enough space" toast in onCreate, since it is below zero.
			return -2;
		}
	}

}
