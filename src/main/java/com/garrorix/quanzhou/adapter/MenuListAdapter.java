/*
 * Binds Item entries to menu rows of two kinds. An id of -1 makes a category heading. Any other id
 * makes a full row with name, price, unit, up to three tip images, an order count and a logo.
 * Views are recycled through a MenuRowHolder tag, and all images go through one ImageLoader built
 * with two drawable bitmaps.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;

public final class MenuListAdapter extends ListBaseAdapter {
	
	private Context context;
	private ImageLoader imageLoader;
	
	public MenuListAdapter(final Activity activity) {
		super(activity);
		context = activity;
		this.imageLoader = new ImageLoader(
                AppManager.getDrawableBitmap(R.drawable.load_pic02),
                AppManager.getDrawableBitmap(R.drawable.default_pic02));
	}

	@Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
		MenuRowHolder holder;
		View convertView_;
		if (convertView == null) {
			convertView_ = LayoutInflater.from(context).inflate(R.layout.menu_list_row, null);
			holder = new MenuRowHolder();
			holder.categoryView = (TextView) convertView_.findViewById(R.id.rlRowCat);
			holder.titleView = (TextView) convertView_.findViewById(R.id.tvTitle);
			holder.priceView = (TextView) convertView_.findViewById(R.id.tvPrice);
			holder.unitView = (TextView) convertView_.findViewById(R.id.tvUnit);
			holder.numberView = (TextView) convertView_.findViewById(R.id.tvNumber);
			holder.logoHolder.imageView = (ImageView) convertView_.findViewById(R.id.ivLogo);
			holder.pic1Holder.imageView = (ImageView) convertView_.findViewById(R.id.ivP1);
			holder.pic2Holder.imageView = (ImageView) convertView_.findViewById(R.id.ivP2);
			holder.pic3Holder.imageView = (ImageView) convertView_.findViewById(R.id.ivP3);
			holder.rowLayout = (LinearLayout) convertView_.findViewById(R.id.rlRow);
			convertView_.setTag(holder);
		} else {
			convertView_ = convertView;
			holder = (MenuRowHolder) convertView.getTag();
		}
		final Item item = (Item) items.get(position);
		// This local array shadows the items field. The field is read on the line above, so any
		// later use of items in this method means the split tips.
		final String[] items;
		if (item.id == -1) {
			holder.categoryView.setVisibility(View.VISIBLE);
			// Heading rows hide the row body and the count, but the body's images and text from
			// any earlier bind stay in place, hidden.
			holder.rowLayout.setVisibility(View.GONE);
			holder.numberView.setVisibility(View.GONE);
			holder.categoryView.setText(item.catName);
		} else {
			holder.categoryView.setVisibility(View.GONE);
			holder.rowLayout.setVisibility(View.VISIBLE);
			holder.titleView.setText(item.name);
			holder.priceView.setText(item.price + "");
			holder.unitView.setText(item.unit);
			// All three tip images are hidden first, so a recycled row that showed more pictures
			// does not keep them.
			holder.pic1Holder.imageView.setVisibility(View.GONE);
			holder.pic2Holder.imageView.setVisibility(View.GONE);
			holder.pic3Holder.imageView.setVisibility(View.GONE);
			String tips;
			if (!((tips = item.tips) == null) && tips.length() != 0) {
				int i;
				// Only the first three comma-separated entries are shown. Tips "a,b" reveals pic1
				// and pic2 and leaves pic3 hidden; a fourth entry is skipped.
				for (i = 0, items = tips.split(","); i < items.length; i++) {
					if (i == 0) {
						imageLoader.display(items[i], holder.pic1Holder);
						holder.pic1Holder.imageView.setVisibility(View.VISIBLE);
					} else if (i == 1) {
						imageLoader.display(items[i], holder.pic2Holder);
						holder.pic2Holder.imageView.setVisibility(View.VISIBLE);
					} else if (i == 2) {
						imageLoader.display(items[i], holder.pic3Holder);
						holder.pic3Holder.imageView.setVisibility(View.VISIBLE);
					}
				}
			}
			// An order count of zero hides the number and uses the off background. Any other count
			// is shown with the on background.
			if (item.orderN == 0) {
				holder.numberView.setVisibility(View.GONE);
				holder.rowLayout.setBackgroundResource(R.drawable.menu_line_off_stateful);
			} else {
				holder.numberView.setText(item.orderN + "");
				holder.numberView.setVisibility(View.VISIBLE);
				holder.rowLayout.setBackgroundResource(R.drawable.menu_line_on_stateful);
			}
			imageLoader.display(item.imgUrl, holder.logoHolder);
		}
		return convertView_;
	}
	
}
