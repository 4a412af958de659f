/*
 * Map overlay that keeps its own list of OverlayItems and repositions a view tagged popView when
 * the zoom changes. addItem and clear call populate after each change so the base ItemizedOverlay
 * rereads size and createItem. On a draw after a zoom change, it converts item 0 to screen pixels,
 * moves popView one marker height above it and updates the layout.
 */
package com.garrorix.quanzhou.overlay;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.List;

public final class PopOverlay extends ItemizedOverlay {

    /** 存放OverLayItem */
    private List items = new ArrayList();
    private Drawable marker;
    private int lastZoom = -1;

    public PopOverlay(Drawable drawable) {
        super(boundCenterBottom(drawable));
        marker = drawable;
    }

    public final void clear() {
        items.clear();
        this.populate();
    }

    public final void addItem(OverlayItem item) {
        items.add(item);
        this.populate();
    }

    /**
     * 通过index返回一个OverLayItem
     */
    @Override
    protected final OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    /**
     * 返回Overlay中OverLayItem的个数
     */
    @Override
    public final int size() {
        return items.size();
    }

    /**
     * 重写其绘制的方法
     */
    @Override
    public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // The first draw only records the zoom level, with -1 meaning unset, so popView is not
        // moved until the zoom actually changes; with no items the change is not recorded.
        if (-1 == lastZoom) {
            lastZoom = mapView.getZoomLevel();
        } else if (lastZoom != mapView.getZoomLevel() && size() > 0) {

            // The new level is stored first, so popView moves once per zoom change; with a 40 px
            // marker and item 0 at pixel (100, 300), popView is anchored at the geo point under
            // (100, 260).
            lastZoom = mapView.getZoomLevel();

            // 获取在地图上的点所对应的位置像素
            Point landmark01pixels = mapView.getProjection().toPixels(this.getItem(0).getPoint(), null);
            
            // 弹出视图
            MapView.LayoutParams geoLP01 = (MapView.LayoutParams) mapView.findViewWithTag("popView").getLayoutParams();
            // 改变位置
            geoLP01.point = mapView.getProjection().fromPixels(landmark01pixels.x, landmark01pixels.y - marker.getIntrinsicHeight());
            // 更新
            mapView.updateViewLayout(mapView.findViewWithTag("popView"), geoLP01);
        }

        // Anchors the marker's bounds at its bottom centre on each draw, as the constructor does,
        // before the base class draws the items.
        boundCenterBottom(marker);
        super.draw(canvas, mapView, shadow);
    }
}
