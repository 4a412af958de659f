/*
 * Gives list adapters shared fields for an activity, a ListView and an item list, with count and
 * item lookups that treat a missing list as empty. Concrete subclasses supply getView.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class ListBaseAdapter extends BaseAdapter {
	protected Activity    activity;
	protected ArrayList   items;
	protected ListView    listView;

	public ListBaseAdapter(Activity activity) {
		this.activity = activity;
	}
	
	public final void setListView(ListView listView) {
		this.listView = listView;
	}
	
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	public final void setItemsArray(Object[] a) {
		// Copies the array into a new list, so later changes to the array don't reach the adapter;
		// a null array throws NullPointerException at a.length.
		ArrayList<Object> list = new ArrayList<Object>(a.length);
		for (Object i : a) {
			list.add(i);
		}
		this.items = list;
	}
	
	public int getCount() {
		// A null list counts as 0 rows, so the adapter can be attached before setItems is called.
		return items != null ? this.items.size() : 0;
	}
	
	public Object getItem(int position) {
		return this.items == null ? null : this.items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
}
