/*
 * Robolectric tests for the AMap map screens. They tap markers through tap(), which sends a touch
 * to the MapView. A bubble shows the merchant and leads either to a route, computed by driving and
 * then by transit, or to the merchant's detail. On the nearby map, a "search here" far from any
 * merchant leaves no markers. Coordinates are GeoPoints in microdegrees.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.MerchantDetailTest.back;
import static com.garrorix.quanzhou.activity.MerchantDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapView;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantMapTest {

	/** A finger lifted on the map just above this point, where a marker stands on it. */
	static void tap(MapView map, GeoPoint p) {
		// Converts the geo point to screen pixels using the map's current projection, so the tap
		// follows the map's centre and zoom.
		Point px = map.getProjection().toPixels(p, null);
		long t = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent, with meta state 0. It lands 2 px above the point, over the
		// marker drawn there.
		map.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, px.x, px.y - 2, 0));
	}

	/** The detail's map (44, one marker): its bubble leads to the route (64), driving then transit. */
	@Test
	public void merchantsBubbleLeadsToItsRoute() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		open(host, 1001).findViewById(R.id.btnIco2).performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		// Microdegrees: 24907000 and 118588000 are 24.907°N and 118.588°E.
		GeoPoint shop = new GeoPoint(24907000, 118588000);
		tap(map.mapView, shop);
		assertEquals(View.VISIBLE, map.popView.getVisibility());
		assertEquals("侨乡闽菜馆", ((TextView) map.popView.findViewById(R.id.bubbleName)).getText().toString());
		assertEquals("中山中路88号", ((TextView) map.popView.findViewById(R.id.bubbleAddress)).getText().toString());
		map.popView.performClick();
		MapRouteActivity route = host.runUntilShown(MapRouteActivity.class);
		// Waits both for an overlay and for the search dialog to close, so the route is complete.
		host.runUntil(() -> route.routeOverlay != null && !route.progressDialog.isShowing());
		// 10 is the mode used first, for driving; after the transit tab it becomes 0.
		assertEquals(10, route.searchMode);
		// The route starts at the current location, within 1 microdegree of 24908900.
		assertEquals(24908900, route.route.fromAndTo.from.getLatitudeE6(), 1);
		assertEquals(shop.getLongitudeE6(), route.route.fromAndTo.to.getLongitudeE6());
		// Keeps the driving overlay so that its replacement can be detected by identity.
		Object driving = route.routeOverlay;
		route.transitTab.performClick();
		host.runUntil(() -> route.routeOverlay != driving && !route.progressDialog.isShowing());
		assertEquals(0, route.searchMode);
		// The transit overlay replaces the driving one instead of stacking on it.
		assertEquals(1, route.mapView.getOverlays().size());
	}

	/** The nearby list's map: a marker's bubble opens its merchant; "my location"; "search here" (M.0.4) where nothing is. */
	@Test
	public void nearbyMapMarkersMyLocationAndSearchHere() throws Exception {
		Host host = new Host();
		// startToHome returns the home screen, whose third tab opens the nearby list.
		host.startToHome(false).findViewById(R.id.btnTab3).performClick();
		NearbyActivity nearby = host.runUntilShown(NearbyActivity.class);
		ListView list = nearby.findViewById(R.id.nearbyListView);
		// Waits for more than 3 rows, so the map below has several markers.
		host.runUntil(() -> list.getAdapter().getCount() > 3);
		nearby.findViewById(R.id.btnSearchOnMap).performClick();
		MerMapActivity map = host.runUntilShown(MerMapActivity.class);
		// Every merchant in the list gets one marker.
		assertEquals(nearby.merchantList.size(), map.overlayPoints.size());
		GeoPoint hotpot = new GeoPoint(24890200, 118630100);
		tap(map.mapView, hotpot);
		assertEquals("东海火锅城", ((TextView) map.popView.findViewById(R.id.bubbleName)).getText().toString());
		map.popView.performClick();
		assertEquals(1003, host.runUntilShown(MerchantDetailActivity.class).merId);
		back(host);
		host.runUntilShown(MerMapActivity.class);
		map.findViewById(R.id.llyMapShowCurr).performClick();
		// The map centres on the current location, the same 24908900 at which the route started.
		assertEquals(24908900, map.mapView.getMapCenter().getLatitudeE6(), 1);
		// far to the north, nothing lies within the list's 5 km: no marker stays
		map.mapController.setCenter(new GeoPoint(25500000, 118600000));
		map.mapShowLayout.performClick();
		// The layout turns clickable again once the search ends; the test waits for this before
		// counting.
		host.runUntil(() -> map.mapShowLayout.isClickable());
		assertEquals(0, map.overlayPoints.size());
		GeoPoint shop = new GeoPoint(24907000, 118588000);
		map.mapController.setCenter(shop);
		tap(map.mapView, shop);
		// The search emptied the markers, so tapping where the shop was opens no bubble.
		assertTrue(map.popView.getVisibility() != View.VISIBLE);
	}
}
