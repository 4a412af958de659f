/*
 * Draws the barcode-scanner overlay around the camera framing rectangle: a mask outside it, then
 * either the result bitmap or a frame border, a pulsing laser line and dots for candidate points.
 * Points arrive through addPossibleResultPoint under a lock on the current list. onDraw swaps that
 * list out, draws its points bright, and draws the previous frame's points faintly once more.
 * While no result bitmap is shown, onDraw schedules its own redraw of the framing area every 80
 * ms, which drives the laser pulse.
 */
package com.garrorix.quanzhou.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.camera.CameraManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewfinderView extends View {

	/**
	 * Cycled one step per frame, rising to full and falling back, so the laser fades in and out
	 * over eight frames, about 640 ms at the 80 ms redraw.
	 */
	private static final int[] laserAlphas = { 0, 64, 128, 192, 255, 192, 128,
			64 };

	private final Paint paint = new Paint();
	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int resultPointColor;
	private int scannerAlphaIndex;
	private Bitmap resultBitmap;
	/**
	 * possibleResultPoints gathers new points under a lock on the list itself;
	 * lastPossibleResultPoints holds the previous frame's points for a fainter second drawing.
	 */
	private List possibleResultPoints;
	private List lastPossibleResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources resources = getResources();
		maskColor = resources.getColor(R.color.viewfinder_mask);
		resultColor = resources.getColor(R.color.result_view);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		scannerAlphaIndex = 0;
		possibleResultPoints = new ArrayList(5);
		lastPossibleResultPoints = null;
	}

	public final void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	public final void setResultBitmap(Bitmap resultbitmap) {
		resultBitmap = resultbitmap;
		invalidate();
	}

	public final void addPossibleResultPoint(ResultPoint resultpoint) {

		List list = possibleResultPoints;
		synchronized (list) {
			list.add(resultpoint);
			int size = list.size();
			// Caps the buffer: once it exceeds 20 points, all but the newest 10 are removed, e.g.
			// at 21 the first 11 are cleared.
			if (size > 20) {
				list.subList(0, size - 10).clear();
			}
		}

	}

	@Override
	public final void onDraw(Canvas canvas) {

		Rect rect = CameraManager.get().getFramingRect();
		// Without a framing rectangle nothing is drawn and no further redraw is scheduled from
		// here.
		if (rect == null)
			return;
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(resultBitmap == null ? maskColor : resultColor);
		// Four rectangles cover the areas above, left of, right of and below the frame; the +1
		// offsets treat rect.right and rect.bottom as inclusive, so the mask stops at the frame
		// edge.
		canvas.drawRect(0.0F, 0.0F, width, rect.top, paint);
		canvas.drawRect(0.0F, rect.top, rect.left, rect.bottom + 1, paint);
		canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
		canvas.drawRect(0.0F, rect.bottom + 1, width, height, paint);
		if (resultBitmap != null) {
			// With a result shown, the bitmap is drawn at alpha 160 of 255 into the frame, and the
			// method returns before scheduling a redraw, so animation stops until
			// clearResultBitmap invalidates.
			paint.setAlpha(160);
			canvas.drawBitmap(resultBitmap, null, rect, paint);
			return;
		}
		paint.setColor(frameColor);
		// The border is two pixels thick on each side, drawn as four rectangles.
		canvas.drawRect(rect.left, rect.top, rect.right + 1, rect.top + 2,
				paint);
		canvas.drawRect(rect.left, rect.top + 2, rect.left + 2,
				rect.bottom - 1, paint);
		canvas.drawRect(rect.right - 1, rect.top, rect.right + 1,
				rect.bottom - 1, paint);
		canvas.drawRect(rect.left, rect.bottom - 1, rect.right + 1,
				rect.bottom + 1, paint);
		paint.setColor(laserColor);
		paint.setAlpha(laserAlphas[scannerAlphaIndex]);
		scannerAlphaIndex = (scannerAlphaIndex + 1) % laserAlphas.length;
		// The laser is a 3-pixel-high bar, from middle-1 to middle+2, across the frame's vertical
		// centre.
		int middle = rect.height() / 2 + rect.top;
		canvas.drawRect(rect.left + 2, middle - 1, rect.right - 1, middle + 2,
				paint);
		int top = rect.top;
		Rect previewRect = CameraManager.get().getFramingRectInPreview();
		// Scale points from preview coordinates to the framing rectangle
		float scaleX = (float) rect.width() / (float) previewRect.width();
		float scaleY = (float) rect.height() / (float) previewRect.height();
		List currentPossible = possibleResultPoints;
		List currentLast = lastPossibleResultPoints;
		// Once points stop arriving, lastPossibleResultPoints is cleared, so the faint dots vanish
		// one frame later.
		if (currentPossible.isEmpty()) {
			lastPossibleResultPoints = null;
		} else {
			// A fresh list takes new points before drawing starts, and the old list becomes next
			// frame's faint set; the lock below waits for any add already under way on it.
			possibleResultPoints = new ArrayList(5);
			lastPossibleResultPoints = currentPossible;
			paint.setColor(resultPointColor);
			paint.setAlpha(160);
			synchronized (currentPossible) {
				Iterator iterator = currentPossible.iterator();
				while (iterator.hasNext()) {
					ResultPoint point = (ResultPoint) iterator.next();
					canvas.drawCircle((float) rect.left
							+ (int) (point.getX() * scaleX),
							(float) top + (int) (point.getY() * scaleY), 6F,
							paint);
				}
			}

		}
		if (currentLast != null) {
			paint.setColor(resultPointColor);
			paint.setAlpha(80);
			synchronized (currentLast) {
				Iterator iterator = currentLast.iterator();
				while (iterator.hasNext()) {
					ResultPoint point = (ResultPoint) iterator.next();
					canvas.drawCircle((float) rect.left
							+ (int) (point.getX() * scaleX), (float) top
							+ (int) (point.getY() * scaleY), 3F, paint);
				}
			}
		}
		// Redraws only the framing rectangle, after 80 ms (about 12.5 frames per second), while
		// the mask outside stays as drawn.
		postInvalidateDelayed(80L, rect.left, rect.top, rect.right, rect.bottom);
	}
}
