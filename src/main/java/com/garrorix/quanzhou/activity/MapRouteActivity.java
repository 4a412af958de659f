/*
 * Shows a route between two points on a map. onCreate reads the start and end coordinates from the
 * intent, centers the map on the start point and clicks the driving tab at once. searchRoute shows
 * a progress dialog and runs RouteCalculateTask on a new thread with both points. messageHandler
 * is built with this activity, and the drag and route-event callbacks do nothing.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.RouteMessageHandler;
import com.amap.mapapi.map.RouteOverlay;
import com.amap.mapapi.route.Route;
import com.garrorix.quanzhou.R;

public class MapRouteActivity extends MapActivity implements RouteMessageHandler {

	ProgressDialog progressDialog;
	private MapController mapController;
	private GeoPoint centerPoint;
	private GeoPoint startPoint = null;
	private GeoPoint endPoint = null;

	/**
	 * Message text for a failed driving-route query.
	 */
	String queryFailMsg = "查询行车路线失败";
	
	MapView mapView;
	Route route;
	RouteOverlay routeOverlay;
	Button drivingTab;
	Button transitTab;
	Button walkTab;
	int searchMode = 0;

	Handler messageHandler = new MapRouteMessageHandler(this);

	public final void searchRoute() {
		// Does nothing unless both points are set; onCreate sets both from the intent extras.
		if (this.startPoint == null || this.endPoint == null)
			return;
		GeoPoint startp = this.startPoint;
		GeoPoint endp = this.endPoint;
		// The dialog is indeterminate and cancelable, so back can dismiss it while the thread
		// keeps running.
		progressDialog = ProgressDialog.show(MapRouteActivity.this, null, "正在获取线路·", true, true);
		Route.FromAndTo fromto = new Route.FromAndTo(startp, endp);
		// The route is calculated off the UI thread.
		new Thread(new RouteCalculateTask(MapRouteActivity.this, fromto)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.route);
		
		Bundle extras = getIntent().getExtras();
		double[] startlag = extras.getDoubleArray("startp");
		// Each double is cast to int, which drops the fraction, so callers must pass values
		// already on GeoPoint's integer scale; for example, 24873456.7 becomes 24873456.
		this.startPoint = new GeoPoint((int) startlag[0], (int) startlag[1]);
		double[] endlag = extras.getDoubleArray("endp");
		this.endPoint = new GeoPoint((int) endlag[0], (int) endlag[1]);

		mapView = (MapView) findViewById(R.id.route_MapView);
		mapView.setBuiltInZoomControls(false);
		mapController = mapView.getController();
		centerPoint = this.startPoint;
		mapController.setCenter(centerPoint);
		// The map starts at zoom 12, centered on the start point.
		mapController.setZoom(12);

		drivingTab = (Button) findViewById(R.id.imagebtn_roadsearch_tab_driving);
		transitTab = (Button) findViewById(R.id.imagebtn_roadsearch_tab_transit);
		walkTab = (Button) findViewById(R.id.imagebtn_roadsearch_tab_walk);
		drivingTab.setOnClickListener(new MapRouteDrivingClickListener(this));
		transitTab.setOnClickListener(new TransitModeClickListener(this));
		walkTab.setOnClickListener(new NoOpMapRouteClickListener(this));
		// Runs the driving tab's listener right away, as if the user had tapped it.
		drivingTab.performClick();
	}

	@Override
	public void onDrag(MapView mapView, RouteOverlay routeOverlay, int from,
			GeoPoint geoPoint) {
	}

	@Override
	public void onDragBegin(MapView mapView, RouteOverlay routeOverlay,
			int from, GeoPoint geoPoint) {
	}

	@Override
	public void onDragEnd(MapView mapView, RouteOverlay routeOverlay, int from,
			GeoPoint geoPoint) {
	}

	@Override
	public boolean onRouteEvent(MapView mapView, RouteOverlay routeOverlay,
			int what, int where) {
		// Returning false leaves route events unhandled here.
		return false;
	}
}
