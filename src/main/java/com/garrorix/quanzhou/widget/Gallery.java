/*
 * Lays out every adapter item at once in a horizontal LinearLayout inside the scroll view, with no
 * recycling. Each item's click listener keeps its own position and passes it to the select
 * callback.
 */
package com.garrorix.quanzhou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip showing one view per adapter item. A tap on an item tells the select
 * callback its position.
 */
public class Gallery extends HorizontalScrollView {
	private final LinearLayout strip;
	private CategorySelectCallback selectListener;

	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		strip = new LinearLayout(context);
		addView(strip);
	}

	public void bindAdapter(BaseAdapter adapter) {
		// Rebinding drops the old items first, so a second call does not append to the first.
		strip.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView is passed, so the adapter builds a fresh view for each item.
			View item = adapter.getView(i, null, strip);
			// Each listener keeps its own index; item 3 always reports 3.
			item.setOnClickListener(new ItemClickListener(i));
			strip.addView(item);
		}
	}

	public void setOnSelectListener(CategorySelectCallback selectListener) {
		this.selectListener = selectListener;
	}

	private final class ItemClickListener implements View.OnClickListener {
		private final int position;

		ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Requires setOnSelectListener before the first tap; otherwise this throws
			// NullPointerException.
			selectListener.onItemSelected(position);
		}
	}
}
