/*
 * Builds the rows of a list of RecItem entries: name, intro, count and logo. A new row's views are
 * found once and kept in a ContentRowHolder set as the row's tag, so a recycled row only gets new
 * values. The logo goes through one ImageLoader held by the adapter.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.RecItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.ImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;

import java.util.ArrayList;

/** 首页热门推荐: the logo, name, intro and count of each RecItem. */
public final class HotRecsAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Untyped list; every element is cast to RecItem in getView, so an element of any other type
	 * throws ClassCastException there.
	 */
	private ArrayList items;
	/**
	 * One loader is used for all rows of this adapter.
	 */
	private ImageLoader imageLoader = new ImageLoader();

	public HotRecsAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentRowHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.hot_recs_row, null);
			holder = new ContentRowHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvName);
			holder.descView = (EllipsizeText) convertView.findViewById(R.id.tvDis);
			holder.priceView = (TextView) convertView.findViewById(R.id.tvNum);
			holder.imageHolder.imageView = (ImageView) convertView.findViewById(R.id.ivPic);
			// The tag lets a recycled row skip the findViewById calls in the else branch below.
			convertView.setTag(holder);
		} else {
			holder = (ContentRowHolder) convertView.getTag();
		}
		RecItem item = (RecItem) items.get(position);
		holder.titleView.setText(item.getName());
		holder.descView.setText(item.getIntro());
		// The count is an int, so it is turned into text; passing the int itself would be read as
		// a resource id.
		holder.priceView.setText(String.valueOf(item.getNum()));
		// The logo is handed to the loader with the row's image holder.
		imageLoader.display(item.getLogo(), holder.imageHolder);
		return convertView;
	}
}
