/*
 * The owner sends touches through hitTest, setMode and moveHandle. moveHandle replaces drawRect
 * and recomputes rect. draw paints from rect, and getCropRect hands back drawRect in whole bitmap
 * pixels.
 */
package com.garrorix.quanzhou.CropImage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.widget.ImageView;

/**
 * The crop rectangle: drawRect in bitmap pixels, rect the same on screen through matrix (the image
 * view's matrix). Hit codes: 1 outside, 2/4/8/16 left/right/top/bottom edge, 32 inside (move).
 */
class Highlight {
	static final int OUTSIDE = 1, LEFT = 2, RIGHT = 4, TOP = 8, BOTTOM = 16, MOVE = 32;
	private final ImageView view;
	private final RectF imageRect;
	private final boolean keepAspect;
	private final Paint paint = new Paint();
	private HighlightMode mode = HighlightMode.None;
	RectF drawRect;
	Rect rect;
	Matrix matrix;
	boolean selected;
	boolean inactive;

	Highlight(ImageView view, RectF imageRect, RectF cropRect, boolean keepAspect) {
		this.view = view;
		this.imageRect = imageRect;
		this.keepAspect = keepAspect;
		drawRect = cropRect;
		// The view's matrix is copied, so later zoom or pan does not move rect until matrix is
		// replaced and update runs.
		matrix = new Matrix(view.getImageMatrix());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3F);
		update();
	}

	void update() {
		RectF r = new RectF(drawRect);
		matrix.mapRect(r);
		// Each side is rounded separately, so rect's size can differ from drawRect's mapped size
		// by a pixel.
		rect = new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	int hitTest(float x, float y) {
		// This is a 20-pixel screen tolerance around each edge. Near a corner two bits combine,
		// e.g. LEFT|TOP = 10, which moveHandle treats as a corner drag.
		final float near = 20F;
		boolean inY = y >= rect.top - near && y < rect.bottom + near;
		boolean inX = x >= rect.left - near && x < rect.right + near;
		int edge = 0;
		if (inY && Math.abs(x - rect.left) < near)
			edge |= LEFT;
		if (inY && Math.abs(x - rect.right) < near)
			edge |= RIGHT;
		if (inX && Math.abs(y - rect.top) < near)
			edge |= TOP;
		if (inX && Math.abs(y - rect.bottom) < near)
			edge |= BOTTOM;
		// MOVE applies only when no edge is near. A point inside but within 20 pixels of an edge
		// grows that edge instead.
		if (edge == 0 && rect.contains((int) x, (int) y))
			edge = MOVE;
		return edge == 0 ? OUTSIDE : edge;
	}

	void setMode(HighlightMode mode) {
		this.mode = mode;
		view.invalidate();
	}

	/**
	 * Moves the rectangle, or grows the dragged edges (and their opposites) by the screen delta, kept
	 * inside the image and in its aspect.
	 */
	void moveHandle(int edge, float dx, float dy) {
		// Converts the screen delta into bitmap pixels. For example, a drawRect 400 wide shown 200
		// wide doubles dx.
		dx *= drawRect.width() / rect.width();
		dy *= drawRect.height() / rect.height();
		RectF r = new RectF(drawRect);
		if (edge == MOVE) {
			r.offset(dx, dy);
		} else {
			// Dragging the left edge right (dx > 0) gives a negative w, which shrinks. inset(-w,
			// -h) moves both opposite sides, so the width changes by 2w.
			float w = (edge & (LEFT | RIGHT)) == 0 ? 0 : ((edge & LEFT) != 0 ? -dx : dx);
			float h = (edge & (TOP | BOTTOM)) == 0 ? 0 : ((edge & TOP) != 0 ? -dy : dy);
			if (keepAspect) {
				// With a kept aspect, the dragged axis drives the other. A corner drag uses w and
				// ignores dy.
				if (w != 0)
					h = w * r.height() / r.width();
				else
					w = h * r.width() / r.height();
			}
			r.inset(-w, -h);
			// Rejects a result under 25 bitmap pixels, or larger than the image, leaving the
			// highlight unchanged.
			if (r.width() < 25F || r.height() < 25F || r.width() > imageRect.width() || r.height() > imageRect.height())
				return;
		}
		// Shifts a moved or grown rect back inside the image. For example, left = -10 gives an
		// offset of +10. The size check above means at most one side per axis can overflow.
		r.offset(Math.max(0, imageRect.left - r.left) + Math.min(0, imageRect.right - r.right),
				Math.max(0, imageRect.top - r.top) + Math.min(0, imageRect.bottom - r.bottom));
		drawRect = r;
		update();
		view.invalidate();
	}

	Rect getCropRect() {
		// Truncates each side toward zero.
		return new Rect((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
	}

	/**
	 * Dims the image outside a selected rectangle and outlines it, brighter while it is dragged.
	 */
	void draw(Canvas canvas) {
		if (inactive)
			return;
		if (selected) {
			canvas.save();
			// DIFFERENCE clips out rect, so only the area outside the crop is darkened.
			canvas.clipRect(rect, Region.Op.DIFFERENCE);
			canvas.drawColor(0x7F000000);
			canvas.restore();
		}
		paint.setColor(mode == HighlightMode.None ? 0xFFFF8A00 : 0xFFFFFF00);
		canvas.drawRect(rect, paint);
	}
}
