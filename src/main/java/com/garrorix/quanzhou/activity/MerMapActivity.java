/*
 * Shows merchants as markers on an AMap map: `onCreate` reads the launch extras, centres the map,
 * and builds one `PopOverlay` whose items are also recorded in `nameToIdMap` by title. Mode 1
 * plots the single serialized merchant at the centre point, and mode 2 plots every entry of the
 * shared `AppManager.tempMerchantList` that has coordinates, then fits the view around them. The
 * pop-up `popView` and the current-location marker are child views of the map, positioned through
 * `MapView.LayoutParams`. All map setup happens only when the intent carries extras.
 */
package com.garrorix.quanzhou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay.OnFocusChangeListener;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MapView.LayoutParams;
import com.garrorix.model.Merchant;
import com.garrorix.model.MerchantInfo;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;
import com.garrorix.quanzhou.core.LocationHelper;
import com.garrorix.quanzhou.overlay.PopOverlay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MerMapActivity extends MapActivity {
	MapView mapView;

	MapController mapController;

	private GeoPoint centerPoint;

	GeoPoint currentPoint;

	GeoPoint holderPoint;

	ArrayList overlayPoints;

	private LinearLayout currLocLayout;

	LinearLayout mapShowLayout;

	PopOverlay merchantOverlay;
	
	Drawable markerDrawable;
	
	private RelativeLayout holderLayout;

	private ImageView screenCenterIcon;
	
	boolean hasOverlays;

	int mapMode;

	ArrayList merchantList;

	/**
	 * Maps an overlay item's title to its merchant id so a focused marker can be traced back to
	 * its merchant; a repeated name keeps only the last id put.
	 */
	HashMap<String, Integer> nameToIdMap = new HashMap<String, Integer>();

	private MerchantInfo merchantDetail;

	String keyword;

	int categoryId;

	int searchRange;

	int sortOrder;

	/**
	 * Stays 11 unless the intent supplies a "go_act" extra.
	 */
	int goAction = 11;

	View popView;

	GeoPoint lastPoint;

	private View currentLocView;

	/**
	 * Built once per activity with a reference back to it, and attached to the merchant overlay in
	 * `onCreate`.
	 */
	private OnFocusChangeListener focusListener = new MerMapFocusChangeListener(
			MerMapActivity.this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Clears the shared flag before the default back handling finishes the screen.
			AppManager.isFreshNear = false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppManager.INSTANCE.unregisterActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_map);
		AppManager.INSTANCE.registerActivity(this);
		
		// Empties the shared image cache each time this screen is created.
		ImageLoader.cache.clear();
		
		mapView = (MapView) findViewById(R.id.mapView);
		currLocLayout = (LinearLayout) findViewById(R.id.llyMapShowCurr);
		mapShowLayout = (LinearLayout) findViewById(R.id.llyMapShow);

		holderLayout = (RelativeLayout) findViewById(R.id.llyHolder);
		screenCenterIcon = (ImageView) findViewById(R.id.ivScreenCenter);

		Bundle extraBundle = getIntent().getExtras();

		if (extraBundle != null) {

			mapMode = extraBundle.getInt("map_mode");

			categoryId = extraBundle.getInt("catId");
			searchRange = extraBundle.getInt("range");
			sortOrder = extraBundle.getInt("order");

			if (extraBundle.containsKey("go_act")) {
				goAction = extraBundle.getInt("go_act");
			}

			// `Bundle.getDouble` returns 0.0 for a missing key, so absent coordinates turn into 0
			// here and select the city fallback below.
			double tempLng = extraBundle.getDouble("lng");
			double tempLat = extraBundle.getDouble("lat");
			// Degrees become integer microdegrees for `GeoPoint`; for example, 118.589421 becomes
			// 118589421.
			int lng = (int) (tempLng * 1E6);
			int lat = (int) (tempLat * 1E6);

			// Guarantees a non-null list, so the later iteration and `size()` call never see null.
			if (AppManager.tempMerchantList == null) {
				AppManager.tempMerchantList = new ArrayList();
			}

			merchantList = AppManager.tempMerchantList;

			// Both microdegree values must be non-zero to use the passed point; otherwise the map
			// centres on the user's city and the current-location button is disabled.
			if (lng != 0 && lat != 0) {
				centerPoint = new GeoPoint(lat, lng);

				// The device position is known only if `LocationHelper` already holds a last
				// location; without one there is nothing to centre on, so the button is made
				// unclickable.
				if (LocationHelper.lastLocation != null) {
					currentPoint = new GeoPoint(
							(int) (LocationHelper.lastLocation.getLatitude() * 1e6),
							(int) (LocationHelper.lastLocation.getLongitude() * 1e6));
				} else {
					currLocLayout.setClickable(false);
					currentPoint = null;
				}
			} else {
				centerPoint = new GeoPoint(
						(int) (AppManager.INSTANCE.getUser().cityLat * 1e6),
						(int) (AppManager.INSTANCE.getUser().cityLng * 1e6));
				currentPoint = null;
				currLocLayout.setClickable(false);
			}

			mapController = mapView.getController();

			mapController.setCenter(centerPoint);

			// Starts at zoom 17; in mode 2 `setFitView` replaces this view with one that encloses
			// the plotted points.
			mapController.setZoom(17);

			currentLocView = LayoutInflater.from(MerMapActivity.this).inflate(
					R.layout.map_current_location, null);

			// With a null point this marker view is laid out by gravity until mode 2 assigns it
			// the device position.
			mapView.addView(currentLocView, new MapView.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
					Gravity.CENTER));

			LinearLayout currLocIndicator = (LinearLayout) findViewById(R.id.llyCurrLoc);

			popView = LayoutInflater.from(MerMapActivity.this).inflate(
					R.layout.map_overlay_view, null);

			// Any mode other than single-merchant swaps the pop-up's icon.
			if (1 != mapMode){
				ImageView iv = (ImageView) popView.findViewById(R.id.map_ico);
				iv.setImageResource(R.drawable.map_switch_icon);
			}
			
			popView.setTag("popView");

			mapView.addView(popView, new MapView.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

			popView.setOnClickListener(new MerMapRouteClickListener(this));

			// Kept hidden until the overlay's focus listener decides to show it.
			popView.setVisibility(View.GONE);

			markerDrawable = getResources().getDrawable(R.drawable.da_marker_red);
			merchantOverlay = new PopOverlay(markerDrawable);
			merchantOverlay.setOnFocusChangeListener(focusListener);

			if (1 == mapMode) {

				// Mode 1 requires a serialized `MerchantInfo` under "merchant_detail"; its marker
				// uses `centerPoint`, not the merchant's own fields.
				merchantDetail = (MerchantInfo) extraBundle
						.getSerializable("merchant_detail");


				OverlayItem item = new OverlayItem(centerPoint,
						merchantDetail.merchant.name, merchantDetail.merchant.add);


				merchantOverlay.addItem(item);

				nameToIdMap.put(merchantDetail.merchant.name,
						merchantDetail.merchant.id);

				mapView.getOverlays().add(merchantOverlay);
				hasOverlays = true;

			} else if (2 == mapMode) {

				overlayPoints = new ArrayList();

				if (merchantList != null) {
					Iterator it = merchantList.iterator();

					while (it.hasNext()) {
						Merchant merchant = (Merchant) it.next();

						// The test truncates degrees, so a coordinate between -1 and 1 (for
						// example, a latitude of 0.5) counts as missing and that merchant is
						// skipped.
						if (((int) (merchant.lat) != 0)
								&& ((int) (merchant.lng) != 0)) {
							GeoPoint pt = new GeoPoint(
									(int) (merchant.lat * 1E6),
									(int) (merchant.lng * 1E6));

							OverlayItem item = new OverlayItem(pt,
									merchant.name, merchant.add);
							merchantOverlay.addItem(item);
							nameToIdMap.put(merchant.name, merchant.id);
							overlayPoints.add(pt);
						}
					}
				}

				// Frames the map on the points just collected.
				mapController.setFitView(overlayPoints);

				boolean isShowHolder = extraBundle.getBoolean("show_holder");

				if (isShowHolder) {
					holderLayout.setVisibility(View.VISIBLE);
					screenCenterIcon.setVisibility(View.VISIBLE);

					// Reuses the params given when the view was added, setting only their point so
					// the marker moves to the device position.
					LayoutParams params = (LayoutParams) currentLocView
							.getLayoutParams();

					if (currentPoint != null) {
						params.point = currentPoint;
						mapView.updateViewLayout(currentLocView, params);
						currLocIndicator.setVisibility(View.VISIBLE);
					}

					currLocLayout
							.setOnClickListener(new MerMapCenterClickListener(
									this));

					mapShowLayout
							.setOnClickListener(new MerMapLocateClickListener(
									this));

				} else {
					holderLayout.setVisibility(View.GONE);
					screenCenterIcon.setVisibility(View.GONE);
				}

				// The overlay is attached only when the shared list has entries.
				if (merchantList.size() > 0) {
					mapView.getOverlays().add(merchantOverlay);
					hasOverlays = true;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Re-registers on every resume, in addition to the registration in `onCreate`.
		AppManager.INSTANCE.registerActivity(this);
		AppManager.INSTANCE.checkProcess();
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
