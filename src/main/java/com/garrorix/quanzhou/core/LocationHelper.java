/*
 * A lazily created singleton that listens for location fixes from the AMap LocationManagerProxy.
 * startLocationUpdates picks the best enabled provider for coarse, cost-free accuracy and
 * registers this object. Each non-null fix is rounded by AppManager.roundLocation, stored in the
 * static lastLocation, and then triggers AppManager.refreshNearby. Provider and status callbacks
 * do nothing.
 */
package com.garrorix.quanzhou.core;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.amap.mapapi.location.LocationManagerProxy;
import com.garrorix.quanzhou.CrashApplication;

/**
 * 位置辅助类
 */
public final class LocationHelper implements LocationListener {

	private static LocationHelper instance = null;

	public static Location lastLocation = null;

	private LocationManagerProxy locationManager = null;
	private Context context = CrashApplication.getInstance();

	private LocationHelper() {
		this.locationManager = LocationManagerProxy.getInstance(context);
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	/**
	 * 启动基于本地定位的当前位置提供
	 * 
	 * @return
	 */
	public boolean startLocationUpdates() {
		Criteria _criteria = new Criteria();
		_criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		_criteria.setAltitudeRequired(false);
		_criteria.setBearingRequired(false);
		_criteria.setCostAllowed(false);
		// The true flag limits the choice to enabled providers. A null result means none fit, so
		// false is returned and no listener is registered.
		String _provider = this.locationManager.getBestProvider(_criteria, true);
		if (_provider == null)
			return false;
		// Asks for updates with a minimum interval of 30000 ms and a minimum movement of 50
		// metres.
		this.locationManager.requestLocationUpdates(_provider, 30000, 50.0f, this);
		return true;
	}
	
	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onLocationChanged(Location location) {
		// A null fix is ignored and leaves lastLocation unchanged.
		if (location != null) {
			lastLocation = AppManager.roundLocation(location);
			AppManager.INSTANCE.refreshNearby();
		}
	}

}
