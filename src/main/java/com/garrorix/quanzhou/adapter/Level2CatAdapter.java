/*
 * Adapter for second-level Category rows showing the name on a background. The row at the public
 * selected index uses gray_c0, and every other row uses gray_e3e3e3.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.R;

import java.util.List;

public final class Level2CatAdapter extends BaseAdapter {
	
	public int selected;
	
	private List items;
	private LayoutInflater inflater;
	
	public Level2CatAdapter(final Context context, final List items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		// Starts at -1, so no row is highlighted until a caller sets a position, unlike
		// Level1CatAdapter, which starts at 0.
		selected = -1;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		Level2CatHolder holder;
		View convertView_;
		if (convertView == null) {
			holder = new Level2CatHolder();
			convertView_ = inflater.inflate(R.layout.level2_cats_item, null);
			holder.text = (TextView) convertView_.findViewById(R.id.text);
			holder.background = (LinearLayout) convertView_.findViewById(R.id.background);
			convertView_.setTag(holder);
		} else {
			convertView_ = convertView;
			holder = (Level2CatHolder) convertView.getTag();
		}
		// Both branches set the background, so a recycled row never keeps an earlier highlight.
		if (selected == position) {
			holder.background.setBackgroundResource(R.color.gray_c0);
		} else {
			holder.background.setBackgroundResource(R.color.gray_e3e3e3);
		}
		Category cat = (Category) items.get(position);
		// A null entry leaves the text from any earlier bind of a recycled row.
		if (null != cat) {
			holder.text.setText(cat.name);
		}
		return convertView_;
	}
	
}
