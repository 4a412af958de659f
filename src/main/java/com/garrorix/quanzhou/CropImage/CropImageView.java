/*
 * Shows the image being cropped and lets touches move, resize or pick the highlight rectangles
 * drawn over it. Each highlight keeps its own matrix. Every pan, zoom and layout change in the
 * base view is copied into the highlights, which then update. Touch handling reads the cropping
 * and multiSelect flags of the hosting CropImage and sets its cropHighlight when a selection ends.
 * After a gesture, the highlight is zoomed and panned into view.
 */
package com.garrorix.quanzhou.CropImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

class CropImageView extends ImageViewTouchBase {
	private Context context;
	ArrayList<Highlight> highlights = new ArrayList<Highlight>();

	Highlight activeHighlight = null;
	/**
	 * dragHandle holds the hitTest code from touch down and is used by moveHandle during the drag.
	 * startX and startY hold the last touch point, so moves are applied as deltas.
	 */
	int dragHandle;
	float startX, startY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Clears every selection, then selects the first highlight the point hits, so at most one
	 * highlight ends up selected.
	 */
	private void selectHighlight(MotionEvent event) {
		for (int j = 0; j < highlights.size(); j++) {
			Highlight hl = (Highlight) highlights.get(j);
			hl.selected = false;
			hl.update();
		}

		for (int i = 0; i < highlights.size(); i++) {
			Highlight hl = (Highlight) highlights.get(i);
			// hit code 1: the touch point is not on this highlight
			if (hl.hitTest(event.getX(), event.getY()) != 1) {
				if (!hl.selected) {
					hl.selected = true;
					hl.update();
				}
				break;
			}
		}
		invalidate();
	}

	// pans the image so that the crop rectangle is kept within the bounds
	private void keepInBounds(Highlight crop) {
		Rect imageRect = crop.rect;
		// A positive dx or dy means the rectangle sticks out on the left or top. The right and
		// bottom values are used only when that side fits. Example: left 10 with boundLeft 30 pans
		// by 20.
		int dx = Math.max(0, boundLeft - imageRect.left);
		int dxRight = Math.min(0, boundRight - imageRect.right);
		int dy = Math.max(0, boundTop - imageRect.top);
		int dyBottom = Math.min(0, boundBottom - imageRect.bottom);

		if (dx == 0)
			dx = dxRight;
		if (dy == 0)
			dy = dyBottom;

		if (dx != 0 || dy != 0) {
			panBy(dx, dy);
		}
	}

	private void fitHighlight(Highlight crop) {
		Rect imageRect = crop.rect;
		float width = imageRect.width();
		float height = imageRect.height();

		float scaleW = getWidth() / width;
		float scaleH = getHeight() / height;

		// Aims for the highlight to fill 60% of the view on its tighter side, never below scale 1.
		// Example: a 200x100 highlight in a 600x600 view gives min(1.8, 3.6) = 1.8 times the
		// current scale.
		float scale = Math.min(scaleW * 0.6f, scaleH * 0.6f);
		float newScale = Math.max(1f, scale * getScale());

		float deltaScale = Math.abs(newScale - getScale())
				/ newScale;

		// The zoom animates only when the change is more than 10% of the new scale. It is centred
		// on the highlight's centre, mapped to screen coordinates.
		if (deltaScale > .1) {
			float centerX = crop.drawRect.centerX();
			float centerY = crop.drawRect.centerY();

			float[] coords = new float[] { centerX, centerY };
			getImageMatrix().mapPoints(coords);
			animateZoomTo(newScale, coords[0], coords[1]);
		}

		keepInBounds(crop);
	}

	@Override
	protected final void postTranslate(float dx, float dy) {
		super.postTranslate(dx, dy);

		for (int i = 0; i < highlights.size(); i++) {
			Highlight hl = (Highlight) highlights.get(i);
			// Highlights follow a pan by the same translation, whereas zoomTo copies the whole
			// image matrix.
			hl.matrix.postTranslate(dx, dy);
			hl.update();
		}
	}

	@Override
	protected final void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);

		Iterator<Highlight> iterator = highlights.iterator();
		while (iterator.hasNext()) {
			Highlight hl = iterator.next();
			hl.matrix.set(getImageMatrix());
			hl.update();
		}
	}

	public final void addHighlight(Highlight hl) {
		highlights.add(hl);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// An exception while drawing is printed and logged, which leaves the rest of the frame
			// undrawn.
			super.onDraw(canvas);
			for (int i = 0; i < highlights.size(); i++) {
				highlights.get(i).draw(canvas);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("sean", ex.toString());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Highlights are left alone until a bitmap is shown. After that, each takes the new image
		// matrix, and a selected highlight is refitted.
		if (displayedBitmap.getBitmap() != null) {
			Iterator<Highlight> iterator = highlights.iterator();
			while (iterator.hasNext()) {
				Highlight hl = iterator.next();
				hl.matrix.set(getImageMatrix());
				hl.update();
				if (hl.selected) {
					fitHighlight(hl);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CropImage cropImage = (CropImage) context;
		// Once saving has started, every touch is refused.
		if (cropImage.cropping)
			return false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// In multi-select mode, touches only change the selection. Otherwise the first
			// highlight hit starts a drag: code 32 (inside) means Move, and any code other than 1
			// means Grow.
			if (cropImage.multiSelect) {
				selectHighlight(event);
			} else {
				for (int i = 0; i < highlights.size(); i++) {
					Highlight hl = (Highlight) highlights.get(i);
					int edge = hl.hitTest(event.getX(), event.getY());
					// 1: outside the highlight, 32: inside it (move)
					if (edge != 1) {
						dragHandle = edge;
						activeHighlight = hl;
						startX = event.getX();
						startY = event.getY();
						activeHighlight.setMode((edge == 32) ? HighlightMode.Move : HighlightMode.Grow);
						break;
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// Releasing with a highlight selected makes it the crop region, marks the others
			// inactive and leaves multi-select. It then returns at once, skipping the re-centring
			// below.
			if (cropImage.multiSelect) {
				for (int i = 0; i < highlights.size(); i++) {
					Highlight hl = (Highlight) highlights.get(i);
					if (hl.selected) {
						cropImage.cropHighlight = hl;
						for (int j = 0; j < highlights.size(); j++) {
							if (j != i) {
								((Highlight) highlights.get(j)).inactive = true;
							}
						}
						fitHighlight(hl);
						((CropImage) context).multiSelect = false;
						return true;
					}
				}
			} else if (activeHighlight != null) {
				fitHighlight(activeHighlight);
				activeHighlight.setMode(HighlightMode.None);
			}

			activeHighlight = null;
			break;

		case MotionEvent.ACTION_MOVE:
			if (cropImage.multiSelect) {
				selectHighlight(event);
			} else if (activeHighlight != null) {
				// Deltas are measured from the previous move event, not from the touch down.
				activeHighlight.moveHandle(dragHandle, event.getX() - startX, event.getY() - startY);
				startX = event.getX();
				startY = event.getY();
				keepInBounds(activeHighlight);
			}
			break;
		}

		// The image is re-centred on release, and during a move only while the scale is 1.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			center();
			break;
		case MotionEvent.ACTION_MOVE:
			if (getScale() == 1f) {
				center();
			}
			break;
		}

		return true;
	}
}
