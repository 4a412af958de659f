/*
 * showBitmap resets the zoom and refits the image. onLayout refits on every layout and records the
 * view's size as bounds. zoomTo and panBy change only the supp matrix, and applyMatrix rebuilds
 * the shown matrix from both.
 */
package com.garrorix.quanzhou.CropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows one bitmap fitted into the view (base matrix) and panned and zoomed on top of that (supp
 * matrix). The image matrix is always the base followed by the supp matrix.
 */
class ImageViewTouchBase extends ImageView {
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	BitmapDrawable displayedBitmap;
	int boundLeft, boundRight, boundTop, boundBottom;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		// Starts with a null-bitmap drawable, so displayedBitmap is never null and fitBase and
		// center only test getBitmap.
		displayedBitmap = new BitmapDrawable(context.getResources(), (Bitmap) null);
	}

	void showBitmap(Bitmap bitmap) {
		displayedBitmap = new BitmapDrawable(getResources(), bitmap);
		setImageDrawable(displayedBitmap);
		suppMatrix.reset();
		fitBase();
	}

	private void fitBase() {
		Bitmap bitmap = displayedBitmap.getBitmap();
		baseMatrix.reset();
		// Before the first layout the width is 0, so the base stays identity. onLayout runs
		// fitBase again once the size is known.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			// Example: a 1080x1920 view and a 2000x1000 bitmap give scale min(0.54, 1.92) = 0.54.
			// The image is shown 1080x540 and translated by (0, 690).
			float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			baseMatrix.postScale(scale, scale);
			baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2F,
					(getHeight() - bitmap.getHeight() * scale) / 2F);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		Matrix m = new Matrix(baseMatrix);
		// postConcat applies supp after base, so zoom centres and pans are in view pixels.
		m.postConcat(suppMatrix);
		setImageMatrix(m);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		boundLeft = 0;
		boundTop = 0;
		boundRight = right - left;
		boundBottom = bottom - top;
		fitBase();
	}

	float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Reads only the supp matrix's x scale, so 1 means no zoom beyond the fit.
		return values[Matrix.MSCALE_X];
	}

	protected void postTranslate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	protected void zoomTo(float scale, float centerX, float centerY) {
		// The scale is relative: at scale 2, asking for 3 posts a factor of 1.5.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		applyMatrix();
		center();
	}

	void animateZoomTo(float scale, float centerX, float centerY) {
		zoomTo(scale, centerX, centerY);
	}

	void panBy(int dx, int dy) {
		postTranslate(dx, dy);
	}

	/**
	 * Centres an image smaller than the view, else pulls its edges back to the view's edges.
	 */
	void center() {
		Bitmap bitmap = displayedBitmap.getBitmap();
		if (bitmap == null)
			return;
		RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageMatrix().mapRect(r);
		postTranslate(centerDelta(r.left, r.right, getWidth()), centerDelta(r.top, r.bottom, getHeight()));
	}

	private static float centerDelta(float start, float end, int size) {
		// Example: an image 400 wide in a 1080 view with start 100 gives (1080 - 400)/2 - 100 =
		// 240. A wider image starting at 50 gives -50, pulling its left edge to 0.
		if (end - start < size)
			return (size - (end - start)) / 2 - start;
		if (start > 0)
			return -start;
		if (end < size)
			return size - end;
		return 0;
	}
}
