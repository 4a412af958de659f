// Stand-in for the AMap SDK (not served by any registry; the map renderer is not rebuilt): a
// ViewGroup that keeps a centre, a zoom and overlays, draws the overlays, hands taps to them and
// places its child views at their map points (MapView.LayoutParams).
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 18;

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Pixels per microdegree: the whole world is 256 pixels wide at zoom 0. */
	static double scale(int zoom) {
		return 256 * Math.pow(2, zoom) / 360e6;
	}

	void moveTo(GeoPoint center, int zoom) {
		this.center = center;
		this.zoom = zoom;
		requestLayout();
		invalidate();
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/** This map has no zoom buttons of its own. */
	public void setBuiltInZoomControls(boolean show) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** A child's alignment tells which of its points sits on its map point (the centre without one). */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams() instanceof LayoutParams ? (LayoutParams) child.getLayoutParams() : null;
			Point p = lp != null && lp.point != null ? projection.toPixels(lp.point, null) : new Point(getWidth() / 2, getHeight() / 2);
			int alignment = lp != null ? lp.alignment : Gravity.CENTER;
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			int hg = alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vg = alignment & Gravity.VERTICAL_GRAVITY_MASK;
			int x = p.x - (hg == Gravity.RIGHT ? w : hg == Gravity.CENTER_HORIZONTAL ? w / 2 : 0);
			int y = p.y - (vg == Gravity.BOTTOM ? h : vg == Gravity.CENTER_VERTICAL ? h / 2 : 0);
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (Overlay overlay : overlays) {
				overlay.onTap((int) event.getX(), (int) event.getY(), this);
			}
		}
		return true;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public GeoPoint point;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
