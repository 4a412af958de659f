/*
 * Shows an array of City objects as a list of names, inflating city_select_list_item rows and
 * reusing them through CityViewHolder. Each bind hides the pinyin text view, so only the city name
 * is visible.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrorix.model.City;
import com.garrorix.quanzhou.R;

/**
 * 城市列表 Adapter<br />
 */
public final class CityAdapter extends BaseAdapter {
	private Context         context;
	private City[]          cities;

	public CityAdapter(Context context, City[] cities) {
		this.context = context;
		// The array is kept by reference, so changes made to it later show on the next redraw.
		this.cities  = cities;
	}
	
	public final int getCount() {
		return cities.length;
	}
	
	public final Object getItem(int position) {
		return cities[position];
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			holder = new CityViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(R.layout.city_select_list_item, null);
			holder.pinyinText = (TextView) convertView.findViewById(R.id.tvCityPY);
			holder.cityNameText = (TextView) convertView.findViewById(R.id.tvCityName);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		// Set on every bind, including recycled rows, so no row of this adapter shows the pinyin
		// text.
		holder.pinyinText.setVisibility(View.GONE);
		holder.cityNameText.setText(cities[position].getName());
		return convertView;
	}
}
