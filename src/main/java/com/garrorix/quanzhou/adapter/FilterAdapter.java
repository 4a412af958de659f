/*
 * Adapter over a list of Area objects for a view with a dropdown. getView shows each area's name
 * in a compact row. getDropDownView builds richer rows with an optional prefix text and a check
 * icon on the selected position. Row views are recycled through holder tags in both paths.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.Area;
import com.garrorix.quanzhou.R;

import java.util.ArrayList;

public final class FilterAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;
	
	/**
	 * Defaults to 0, so the first row shows the check icon until setSelectedPosition is called.
	 */
	private int selectedPosition;
    public FilterAdapter(final Context context, final ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public final void setSelectedPosition(final int position) {
        this.selectedPosition = position;
    }
    
    /**
     * Replaces the backing list without notifying observers, so the displayed rows change only
     * after notifyDataSetChanged or a fresh bind.
     */
    public final void setItems(final ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }
    
    @Override
    public final View getDropDownView(final int position, View convertView, final ViewGroup parent) {
    	ItemHolder holder;
    	if (convertView == null) {
    		View convertView_ = LayoutInflater.from(context).inflate(R.layout.area_category_filter_dropdown, null);
    		holder = new ItemHolder();
    		holder.titleView = (TextView) convertView_.findViewById(R.id.nullTv);
    		holder.subtitleView = (TextView) convertView_.findViewById(R.id.dropdownTv);
    		holder.iconView = (ImageView) convertView_.findViewById(R.id.checkedIv);
    		convertView_.setTag(holder);
    		convertView = convertView_;
    	} else {
    		holder = (ItemHolder) convertView.getTag();
    	}
        Area r = (Area) items.get(position);
        // getNullLen picks the prefix string: 1 and 2 map to null_1 and null_2. Any other value
        // clears the text, so a recycled row shows no stale prefix.
        if (r.getNullLen() == 1) {
        	holder.titleView.setText(R.string.null_1);
        } else if (r.getNullLen() == 2) {
        	holder.titleView.setText(R.string.null_2);
        } else {
        	holder.titleView.setText("");
        }
        holder.subtitleView.setText(r.name);
        // Visibility is set on both branches because a recycled row may still show an earlier
        // check icon.
        if (position == selectedPosition) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Ids are just positions, so they shift when setItems replaces the list.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
    	final SimpleTextViewHolder holder;
		View convertView_;
    	if (convertView == null) {
    		convertView_ = LayoutInflater.from(context).inflate(R.layout.range_order_filter, null);
            holder = new SimpleTextViewHolder();
            holder.textView = (TextView) convertView_.findViewById(R.id.filterTv);
            convertView_.setTag(holder);
    	} else {
    		convertView_ = convertView;
            holder = (SimpleTextViewHolder) convertView.getTag();
    	}
    	// The compact row shows only the area name, with no prefix or check icon.
    	Area r = (Area) items.get(position);
        holder.textView.setText(r.name);
        return convertView_;
    }
}
