/*
 * Supplies one row view per UserInfo in the given array, so a list shows each account's number,
 * nickname and registration time. The count, the items and the rows all read the same array, and
 * the row id is simply the position.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrorix.model.UserInfo;
import com.garrorix.quanzhou.R;

/**
 * Account numbers used on this device: one row per record, with its number, nickname and
 * registration time.
 */
public final class HandNoRecordsAdapter extends BaseAdapter {
	private UserInfo[] records;
	private LayoutInflater inflater;

	public HandNoRecordsAdapter(Context context, UserInfo[] records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return records.length;
	}

	public final Object getItem(int position) {
		return records[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent; a recycled row is reused as is, and its three text views
			// are looked up again on every call.
			convertView = inflater.inflate(R.layout.handno_records_item, null);
		}
		// position must lie in 0..records.length-1, as the list asks only for positions below
		// getCount.
		UserInfo record = records[position];
		((TextView) convertView.findViewById(R.id.tvHandNo)).setText(record.getHandNo());
		((TextView) convertView.findViewById(R.id.tvNickname)).setText(record.getNickname());
		((TextView) convertView.findViewById(R.id.tvRegTime)).setText(record.getRegTime());
		return convertView;
	}
}
