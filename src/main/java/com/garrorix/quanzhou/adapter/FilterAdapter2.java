/*
 * Adapts a fixed String array for a spinner-style filter. getView shows the chosen entry in the
 * range_order_filter layout. getDropDownView shows each entry with a check icon on the one at
 * selectedIndex. Each layout caches its views in its own holder type in the view tag.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

/**
 * 优惠券筛选类
 * 重写了下拉列表选中项显示
 */
public final class FilterAdapter2 extends BaseAdapter {

    public FilterAdapter2(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public final void setSelectedIndex(int selected) {
        // Does not notify the adapter, so the check moves only the next time dropdown rows are
        // bound.
        selectedIndex = selected;
    }

    @Override
    public final int getCount() {
        return items.length;
    }

    private String[] items;
    /**
     * Starts at 0, so the first entry is checked until setSelectedIndex is called.
     */
    private int selectedIndex;
    private Context context;

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        DropdownViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.range_order_filter_dropdown, null);
            holder = new DropdownViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.dropdownTv);
            holder.checkIcon = (ImageView) view.findViewById(R.id.checkedIv);
            view.setTag(holder);
        } else {
            holder = (DropdownViewHolder) view.getTag();
        }
        // Both branches set visibility because a recycled row may still show the previous icon
        // state.
        if (position == selectedIndex) {
            holder.checkIcon.setVisibility(ImageView.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(ImageView.GONE);
        }
        holder.textView.setText(this.items[position]);
        return view;
    }

    @Override
    public final Object getItem(int position) {
        return items[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.range_order_filter, null);
            FilterViewHolder holder = new FilterViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.filterTv);
            view.setTag(holder);
        }
        ((FilterViewHolder) view.getTag()).textView.setText(this.items[position]);
        return view;
    }
}
