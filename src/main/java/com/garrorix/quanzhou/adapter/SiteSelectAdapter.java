/*
 * Shows a list of Site objects as login site rows and attaches a SiteClickListener to each row's
 * container, so a tap reports the site to the handler passed in. getView also flags the first site
 * as isGarrorix and picks a rounded background from the row's place in the list.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.Site;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * Login site list adapter.
 * 
 */
public final class SiteSelectAdapter extends BaseAdapter {
	/**
	 * Set by SiteClickListener on a tap; getView doesn't read it.
	 */
	public int selectedPosition = 0;
	/**
	 * Package-private so SiteClickListener can post to it.
	 */
	Handler handler;
	private List sites;
	private LayoutInflater inflater;

	public SiteSelectAdapter(Context context, List sites, Handler handler) {
		this.sites = sites;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	public final int getCount() {
		return sites.size();
	}

	public final Object getItem(int position) {
		return sites.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SiteViewHolder holder;

		if (convertView == null) {
			holder = new SiteViewHolder();
			convertView = inflater.inflate(R.layout.login_cat_item, null);
			holder.siteNameText = (TextView) convertView.findViewById(R.id.tv1);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rly_popwindow_item);
			convertView.setTag(holder);
		} else {
			holder = (SiteViewHolder) convertView.getTag();
		}
		Site site = (Site) sites.get(position);
		// The first position is flagged isGarrorix and all others are cleared. This writes to the
		// model while binding, so only sites that have been bound carry the flag.
		if (position == 0) {
			site.isGarrorix = true;
		} else {
			site.isGarrorix = false;
		}
		holder.siteNameText.setText(site.siteName);
		// A new listener is made on every bind so that it carries this row's position and site,
		// not those of the row the view showed before.
		holder.container
				.setOnClickListener(new SiteClickListener(this, position, site));
		// Backgrounds by position, for example with three sites: row 0 gets the first-row shape,
		// row 1 the plain middle shape and row 2 the last-row shape. A single site gets the
		// one-row shape.
		if (position == 0) {
			if (1 == sites.size()) {
				holder.container.setBackgroundResource(R.drawable.btn_item_white_single);
			} else {
				holder.container.setBackgroundResource(R.drawable.btn_item_white_gray_corner_first);
			}
		} else {
			if (position == sites.size() - 1 && 1 != sites.size()) {
				holder.container.setBackgroundResource(R.drawable.btn_item_white_gray_corner_last);
			} else {
				holder.container.setBackgroundResource(R.drawable.btn_item_white_gray);
			}
		}
		return convertView;
	}

}
