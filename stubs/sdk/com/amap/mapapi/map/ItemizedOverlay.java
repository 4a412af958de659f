// Stand-in for the AMap SDK (not served by any registry): keeps the items that a subclass hands
// over in populate(), draws each with the marker and focuses the one a tap hits, telling the
// focus listener.
package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
	private final Drawable marker;
	private final List<OverlayItem> items = new ArrayList<OverlayItem>();
	private OverlayItem focus;
	private OnFocusChangeListener focusListener;

	public ItemizedOverlay(Drawable marker) {
		this.marker = marker;
	}

	/** Bounds the drawable so that its bottom centre sits on the item's point. */
	public static Drawable boundCenterBottom(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		drawable.setBounds(-w / 2, -drawable.getIntrinsicHeight(), w - w / 2, 0);
		return drawable;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	public OverlayItem getItem(int i) {
		return items.get(i);
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		focusListener = listener;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		for (OverlayItem item : items) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	boolean onTap(int x, int y, MapView mapView) {
		OverlayItem hit = null;
		for (OverlayItem item : items) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			if (marker.getBounds().contains(x - p.x, y - p.y)) {
				hit = item;
			}
		}
		if (hit != focus) {
			focus = hit;
			if (focusListener != null) {
				focusListener.onFocusChanged(this, hit);
			}
		}
		return hit != null;
	}

	public interface OnFocusChangeListener {
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}
}
