/*
 * Handles picking a city in CitySelectActivity, either a list row or the located city, through one
 * shared path. selectCity stores the choice in AppManager and in the saved user record, then
 * returns to the screen registered at index 1. It also resets shared flags and clears caches so
 * nothing from the previous city stays in AppManager.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.City;
import com.garrorix.model.UserInfo2;
import com.garrorix.store.DatabaseHelper;
import com.garrorix.quanzhou.core.AppManager;

final class CitySelectItemClickListener implements AdapterView.OnItemClickListener, View.OnClickListener {
	final CitySelectActivity activity;

	CitySelectItemClickListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * The located city, once LocateCityTask has found it, is chosen like a row of the list.
	 */
	@Override
	public void onClick(View view) {
		if (this.activity.locating) {
			selectCity(this.activity.locator);
		}
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int index,
			long id) {
		// index goes straight into activity.cities, so the adapter rows must keep the same order
		// as that array.
		selectCity(this.activity.cities[index]);
	}

	private void selectCity(City city) {
		AppManager.INSTANCE.setCity(city);
		DatabaseHelper db = new DatabaseHelper(this.activity);
		UserInfo2 user = db.getUser();
		user.cityID = city.getId();
		user.cityName = city.getName();
		user.cityLng = city.getCityLng();
		user.cityLat = city.getCityLat();
		// A second DatabaseHelper does the save; the user read above is written back with only its
		// four city fields changed.
		new DatabaseHelper(this.activity).saveUser(user);
		// If the activity registered at index 1 is still alive, finishing this screen returns to
		// it; otherwise that screen is started fresh.
		if (AppManager.INSTANCE.iAllActi.get(1) != null) {
			this.activity.finish();
		} else {
			AppManager.INSTANCE.startActivityByIndex(
					1, (Bundle) null);
		}

		// Resets shared flags and nulls the cached category, area and hot-key lists and the logos
		// held in AppManager.
		AppManager.isMenu = 1;
		AppManager.isGoHome = true;
		AppManager.reFrashCityLogo = true;
		AppManager.iCityLogo = null;
		AppManager.iSealLogo = null;
		AppManager.INSTANCE.setCategoryList(null);
		AppManager.INSTANCE.setAreaList(null);
		AppManager.INSTANCE.areaAList = null;
		AppManager.INSTANCE.catsAList = null;
		AppManager.INSTANCE.mHotKeys = null;
		// Also finishes the activity registered at index 57 when one exists.
		if(AppManager.INSTANCE.iAllActi.get(57) != null)
			((Activity)AppManager.INSTANCE.iAllActi.get(57)).finish();

	}
}
