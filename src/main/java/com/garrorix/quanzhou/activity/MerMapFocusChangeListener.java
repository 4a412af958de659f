/*
 * Shows the info bubble for the map marker that gains focus. The bubble is hidden first, so losing
 * focus just leaves it hidden. For a new focus, the bubble is filled with the marker's title and
 * snippet, moved above the marker and shown, and the map is centred there. The title and point are
 * kept in keyword and lastPoint, which the route click listener reads.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.garrorix.quanzhou.R;

final class MerMapFocusChangeListener implements ItemizedOverlay.OnFocusChangeListener {

    final MerMapActivity activity;

    MerMapFocusChangeListener(MerMapActivity context) {
        activity = context;
    }

    @Override
    public final void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) {
        if (null != activity.popView)
            activity.popView.setVisibility(View.GONE);
        if (null != newFocus) {
            MapView.LayoutParams params = (MapView.LayoutParams) activity.popView.getLayoutParams();
            params.point = newFocus.getPoint();
            ((TextView) activity.popView.findViewById(R.id.bubbleName)).setText(newFocus.getTitle());
            ((TextView) activity.popView.findViewById(R.id.bubbleAddress)).setText(newFocus.getSnippet());
            // place the bubble above the marker icon
            Point position = new Point();
            activity.mapView.getProjection().toPixels(newFocus.getPoint(), position);
            // The marker point is projected to screen pixels, raised by the marker icon's height
            // and projected back. For example, a 40 px icon puts the bubble 40 px above the
            // marker's point.
            params.point = activity.mapView.getProjection().fromPixels(position.x, position.y - activity.markerDrawable.getIntrinsicHeight());
            activity.mapView.updateViewLayout(activity.popView, params);
            activity.keyword = newFocus.getTitle();
            activity.lastPoint = newFocus.getPoint();
            activity.popView.setVisibility(View.VISIBLE);
            activity.mapController.setCenter(newFocus.getPoint());
        }
    }
}
