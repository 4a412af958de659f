/*
 * Backs a spinner-style filter with a list of Category2 items. getView shows the closed control as
 * the item name alone, while getDropDownView builds each open-list row from an optional prefix
 * text, the name and a check icon on the selected row. setSelectedIndex and setItems only store
 * values, so the view shows them after its next redraw.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.Category2;
import com.garrorix.quanzhou.R;

import java.util.ArrayList;

public final class FilterAdapter3 extends BaseAdapter {
	private Context               context;
	private ArrayList             items;
	/**
	 * Defaults to 0, so the first row is checked until setSelectedIndex is called; an index
	 * outside the list checks no row.
	 */
	private int                   selectedIndex;
	
	public FilterAdapter3(Context context, ArrayList items) {
		this.context = context;
		this.items   = items;
	}
	
	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		FilterViewHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.area_category_filter_dropdown, null);
			holder = new FilterViewHolder2();
			holder.nullText     = (TextView) convertView.findViewById(R.id.nullTv);
			holder.dropdownText = (TextView) convertView.findViewById(R.id.dropdownTv);
			holder.checkedIcon  = (ImageView) convertView.findViewById(R.id.checkedIv);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder2) convertView.getTag();
		}

		// Every item must be a Category2, or the cast throws ClassCastException.
		Category2 c2 = (Category2) this.items.get(position);
		// A getNullLen() of 1 or 2 picks one of two prefix strings; any other value, such as 0,
		// clears the text so a recycled row doesn't keep an old prefix.
		if (c2.getNullLen() == 1) {
			holder.nullText.setText(R.string.null_1);
		} else if (c2.getNullLen() == 2) {
			holder.nullText.setText(R.string.null_2);
		} else {
			holder.nullText.setText("");
		}
		holder.dropdownText.setText(c2.getName());
		// Both branches set visibility so a recycled row loses a check mark left over from another
		// position.
		if (position == this.selectedIndex) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		FilterTextHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.range_order_filter, null);
			holder = new FilterTextHolder();
			holder.filterText = (TextView) convertView.findViewById(R.id.filterTv);
			convertView.setTag(holder);
		} else {
			holder = (FilterTextHolder) convertView.getTag();
		}

		// Uses the same Category2 cast as the drop-down rows, with no prefix or check icon.
		holder.filterText.setText(((Category2) this.items.get(position)).getName());
		return convertView;
	}
}
