/*
 * Turns the last known location into a city for CitySelectActivity. The background step asks the
 * ApiClient for the place at LocationHelper.lastLocation. On success, onPostExecute fills the
 * activity's locator city, saves it as the GPS city through AppManager and sets locating, which
 * lets CitySelectItemClickListener choose the located city. With no location, an error or a code
 * other than 1, the view shows a fallback message and locating is cleared.
 */
package com.garrorix.quanzhou.activity;

import android.location.Location;
import android.os.AsyncTask;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiException;
import com.garrorix.model.CategoryResult;
import com.garrorix.model.UserInfo2;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.LocationHelper;

import org.json.JSONException;

final class LocateCityTask extends AsyncTask {
	final CitySelectActivity activity;

	private LocateCityTask(CitySelectActivity activity) {
		this.activity = activity;
	}

	LocateCityTask(CitySelectActivity activity, byte unused) {
		this(activity);
	}

	private CategoryResult fetchCityByLocation() {
		CategoryResult result = null;
		if (this.activity.authClient == null) {
			this.activity.authClient = new ApiClient();
		}
		try {
			Location location = LocationHelper.lastLocation;
			// With no fix yet, the request is skipped and null is returned, which onPostExecute
			// treats as failure.
			if (location != null)
				result = this.activity.authClient.getLocationName(
						location.getLongitude(), location.getLatitude());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return fetchCityByLocation();
	}

	@Override
	protected void onPostExecute(Object result) {
		CategoryResult resp = (CategoryResult) result;
		if ((resp != null) && (resp.code == 1)) {
			this.activity.locationView.setText(resp.getName());
			this.activity.locator.setId(resp.getId());
			this.activity.locator.setName(resp.getName());
			// lastLocation is read again here rather than kept from the request, so the
			// coordinates come from whatever fix is current when the result arrives.
			this.activity.locator
					.setCityLat(LocationHelper.lastLocation.getLatitude());
			this.activity.locator
					.setCityLng(LocationHelper.lastLocation.getLongitude());
			this.activity.locator.setIsGroup(resp.getIsGroup());
			// A fresh UserInfo2 is built with only the four city fields for saveGpsCity.
			UserInfo2 user = new UserInfo2();
			user.cityID = resp.getId();
			user.cityName = resp.getName();
			user.cityLat = LocationHelper.lastLocation.getLatitude();
			user.cityLng = LocationHelper.lastLocation.getLongitude();
			AppManager.INSTANCE.saveGpsCity(user);
			this.activity.locating = true;
		} else {
			this.activity.locationView.setText("暂时无法定位");
			this.activity.locating = false;
		}
	}
}
