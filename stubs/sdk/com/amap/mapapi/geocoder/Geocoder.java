// Stand-in for the AMap SDK (not served by any registry; the geocoding service is not rebuilt):
// getFromLocation answers one Address at the point, named by its coordinates.
package com.amap.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.AMapException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Geocoder {
	public Geocoder(Context context) {
	}

	public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws AMapException {
		Address address = new Address(Locale.getDefault());
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		address.setAdminArea("");
		address.setSubLocality("");
		address.setFeatureName(latitude + "," + longitude);
		List<Address> addresses = new ArrayList<Address>();
		addresses.add(address);
		return addresses;
	}
}
