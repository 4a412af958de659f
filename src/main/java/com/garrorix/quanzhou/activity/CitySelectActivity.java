/*
 * Lets the user pick a city while the current location is still being resolved. onCreate shows a
 * locating message and gives the city list and the current-city row their own
 * CitySelectItemClickListener instances. It installs CitySelectHandler as handler and then starts
 * LoadCityListTask and LocationWaitThread. initCityAdapter binds the loaded cities array and
 * starts empty letter index collections. active is cleared in onDestroy so that other code can
 * tell when the screen is gone.
 */
package com.garrorix.quanzhou.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.api.RequestFactory;
import com.garrorix.model.City;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.adapter.CityAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CitySelectActivity extends ExActivity {
	
	ListView cityListView;
	TextView locationView;
	City locator;
	RequestFactory authClient;
	CityAdapter cityAdapter;
	ProgressDialog progressDialog;
	
	private LinearLayout currentCityLayout;
	private RelativeLayout letterLayout;

	ArrayList letters;
	HashMap indexMap;
	boolean locating;
	City[] cities;
	/**
	 * True from construction until onDestroy.
	 */
	boolean active = true;

	// Binds the loaded cities to the list and resets the letter index
	static void initCityAdapter(CitySelectActivity activity) {
		// activity.cities is passed as it stands, so it should be filled before this call.
		activity.cityAdapter = new CityAdapter(activity, activity.cities);
		activity.cityListView.setAdapter(activity.cityAdapter);
		activity.indexMap = new HashMap();
		activity.letters = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.city_select);
		
		this.locationView = (TextView) this.findViewById(R.id.tvGPSCity);
		this.locationView.setText("正在定位中...");
		
		this.currentCityLayout = (LinearLayout) this.findViewById(R.id.llyCurrentCity);
		this.cityListView = (ListView) this.findViewById(R.id.lvCitySelect);
		this.letterLayout = (RelativeLayout) this.findViewById(R.id.rlyLetter);
		
		this.locator = new City();
		this.cityListView.setOnItemClickListener(new CitySelectItemClickListener(this));
		this.currentCityLayout.setOnClickListener(new CitySelectItemClickListener(this));
		// The handler is installed before the task and the thread start, so it exists before
		// either of them runs.
		this.handler = new CitySelectHandler(this);
		
		new LoadCityListTask(this, (byte) 0).execute();
		new LocationWaitThread(this).start();
	}

	@Override
	protected void onDestroy() {
		this.active = false;
		super.onDestroy();
	}

}
