/*
 * Adapter for first-level Category rows. Each row shows an icon, looked up by category id in
 * Search2LevelActivity.levelIconMap, and the category name. A background marks the row at the
 * public selected index.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.Category;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.activity.Search2LevelActivity;

import java.util.List;

public final class Level1CatAdapter extends BaseAdapter {

	/**
	 * Starts at 0, so the first row is highlighted until a caller changes it. Callers must call
	 * notifyDataSetChanged for a new value to show.
	 */
	public int selected;
	
	private LayoutInflater inflater;
	private List items;

	public Level1CatAdapter(final Context context, final List items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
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
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		Level1CatHolder holder;
		View convertView_;

		if (convertView == null) {
			holder = new Level1CatHolder();
			convertView_ = inflater.inflate(R.layout.level1_cats_item, null);
			holder.background = (LinearLayout) convertView_.findViewById(R.id.background);
			holder.icon = (ImageView) convertView_.findViewById(R.id.img);
			holder.text = (TextView) convertView_.findViewById(R.id.text);

			convertView_.setTag(holder);
		} else {
			convertView_ = convertView;
			holder = (Level1CatHolder) convertView.getTag();
		}
		// The background is set on every bind, so a recycled row drops the highlight of its
		// earlier position.
		if (selected == position) {
			holder.background.setBackgroundResource(R.drawable.list_c);
		} else {
			holder.background.setBackgroundResource(R.drawable.list);
		}
		final Category cat = (Category) items.get(position);
		// A null entry skips both icon and text, leaving whatever a recycled row last showed.
		if (null != cat) {
			holder.icon.setImageResource(Search2LevelActivity.levelIconMap
					.get(cat.id));
			holder.text.setText(cat.name);
		}
		return convertView_;
	}
}
