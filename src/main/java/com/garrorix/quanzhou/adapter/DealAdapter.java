/*
 * getView reuses inflated rows through a GrouponViewHolder kept as the row's tag. It fills the
 * text from the DealDetail at that position and asks AsyncImageLoader for the logo, passing this
 * adapter as the callback. Whatever load returns is shown at once. A later onImageLoaded finds its
 * ImageView by the tag string getView set. The list passed in is kept by reference, so changes to
 * it show after notifyDataSetChanged.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrorix.model.DealDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.AsyncImageLoader;
import com.garrorix.quanzhou.core.ImageCallback;
import com.garrorix.quanzhou.view.EllipsizeText;

import java.util.List;

/**
 * 团购列表 Adapter: one row per DealDetail. Logos load asynchronously and reach their row through
 * the ListView's tag lookup.
 */
public final class DealAdapter extends BaseAdapter implements ImageCallback {
	private Context context;
	/**
	 * The list is raw. getView casts each element to DealDetail, so any other element type throws
	 * ClassCastException.
	 */
	private List items;
	private ListView listView;
	private AsyncImageLoader imageLoader;

	public DealAdapter(Context context, List items, ListView listView) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.imageLoader = new AsyncImageLoader();
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		GrouponViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.groupon_list_item, null);
			holder = new GrouponViewHolder();
			holder.picture       = (ImageView) convertView.findViewById(R.id.ivGrouponPic);
			holder.currPriceText = (TextView) convertView.findViewById(R.id.tvCurrPrice);
			holder.oldPriceText  = (TextView) convertView.findViewById(R.id.tvOldPrice);
			holder.introText     = (EllipsizeText) convertView.findViewById(R.id.tvGrouponIntro);
			holder.groupNumText  = (TextView) convertView.findViewById(R.id.tvGrouponNum);
			holder.titleText     = (TextView) convertView.findViewById(R.id.tvGrouponTitle);
			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (GrouponViewHolder) convertView.getTag();
		}

		DealDetail deal = (DealDetail) this.items.get(position);
		String rmb = this.context.getResources().getString(R.string.rmb);
		holder.titleText.setText(deal.getMer());
		holder.introText.setText(deal.getIntro());
		holder.currPriceText.setText(rmb + AppManager.formatAmount(deal.getPrice()));
		SpannableString ss = new SpannableString("原价" + rmb + AppManager.formatAmount(deal.getOrgPrice()));
		// The strike covers the whole text, the 原价 prefix included.
		ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.oldPriceText.setText(ss);
		holder.groupNumText.setText(deal.getNum() + "人");

		// The tag carries the holder's signature, so a recycled row no longer matches a late image.
		String url = deal.getLogo();
		// A null url still sets a tag, beginning with "null". The image is then cleared, so a
		// recycled row never keeps the previous deal's logo.
		holder.picture.setTag(url + holder.toString());
		holder.picture.setImageBitmap(url != null && url.length() > 0
				? this.imageLoader.load(url, holder.toString(), 1, this) : null);
		return convertView;
	}

	public final void onImageLoaded(Bitmap bitmap, String tag) {
		// findViewWithTag compares tags with equals among the list's current rows. A row scrolled
		// away, or reused for another deal, carries another tag, so the bitmap is dropped.
		ImageView picture = (ImageView) this.listView.findViewWithTag(tag);
		if (picture != null) {
			picture.setImageBitmap(bitmap);
		}
	}
}
