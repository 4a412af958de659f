/*
 * Binds a list of DealDetail deals to gallery items showing merchant, two-line intro, current
 * price, group count and a struck-through original price, plus a picture loaded through
 * AsyncImageLoader. Each bind tags the picture with the logo URL followed by the holder's string
 * form, then asks the loader for the image and passes a GrouponImageCallback. A bitmap returned at
 * once is set directly; otherwise the callback later searches the gallery for a view whose tag
 * equals the string it is given and sets the bitmap there.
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
import android.widget.TextView;

import com.garrorix.model.DealDetail;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.AsyncImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;
import com.garrorix.quanzhou.widget.MyGallery3;

import java.util.List;

/**
 * 团购信息列表 Adapter
 *
 */
public final class GrouponGalleryAdapter extends BaseAdapter {
	/**
	 * Package-private so GrouponImageCallback can search it for the tagged picture.
	 */
	MyGallery3             gallery;
	/** List of DealDetail */	
	private  List          items;
	private  Context       context;
	/** 异步图片加载 */
	private  AsyncImageLoader imageLoader; 
	
	/**
	 * @param context Context
	 * @param origItems 保存原始团购信息 items 列表
	 */
	public  GrouponGalleryAdapter(Context context, List origItems, MyGallery3 gallery) {
		this.context = context;
		this.items   = origItems;
		this.gallery = gallery;
		this.imageLoader = new AsyncImageLoader();
	}
	
	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		GrouponViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.groupon_gallery_item, null);
			holder = new GrouponViewHolder();
			holder.picture       = (ImageView) convertView.findViewById(R.id.ivGrouponPic);
			holder.currPriceText = (TextView) convertView.findViewById(R.id.tvCurrPrice);
			holder.oldPriceText  = (TextView) convertView.findViewById(R.id.tvOldPrice);
			holder.introText     = (EllipsizeText) convertView.findViewById(R.id.tvGrouponIntro);
			holder.groupNumText  = (TextView) convertView.findViewById(R.id.tvGrouponNum);
			holder.titleText     = (TextView) convertView.findViewById(R.id.tvGrouponTitle);
			// Set once when the row is inflated, since recycled rows keep the same text view.
			holder.introText.setLines(2);
			holder.introText.setMaxLines(2);
			convertView.setTag(holder);
		} else {
			holder = (GrouponViewHolder) convertView.getTag();
		}
		
		DealDetail deal = (DealDetail) items.get(position);

		holder.titleText.setText(deal.getMer());
		holder.introText.setText(deal.getIntro());
		// The rmb string followed by the formatted amount; the original price below is built the
		// same way after its own label.
		holder.currPriceText.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.rmb)))
		                                    .append(AppManager.INSTANCE.formatAmount(deal.getPrice())).toString());
		// For example, a deal whose getNum() is 35 shows "35人".
		holder.groupNumText.setText(new StringBuilder(String.valueOf(deal.getNum())).append("人").toString());

		String orgRmb = this.context.getResources().getString(R.string.rmb);
		String orgPrice = "原价" + orgRmb + AppManager.INSTANCE.formatAmount(deal.getOrgPrice());
		SpannableString ss = new SpannableString(orgPrice);
		// The span runs from index 0 to the string's length, so the label and currency sign are
		// struck through along with the amount.
		ss.setSpan(new StrikethroughSpan(), 0, orgPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.oldPriceText.setText(ss);
		
		String url = deal.getLogo2();
		
		// 为了防止URL相同, 将Holder signature加到URL后.
		holder.picture.setTag(new StringBuilder(String.valueOf(url)).append(holder.toString()).toString());
		
		// An empty logo URL skips loading, and the picture then keeps whatever bitmap the recycled
		// view last showed.
		if (url.length() > 0) {
			// The callback finds this picture only if the string it receives equals the tag set
			// above. A later bind of this view replaces that tag, so only a match for the latest
			// deal bound here can succeed.
			Bitmap pic = this.imageLoader.load(url, holder.toString(), 2, new GrouponImageCallback(this));

			// A null result leaves the picture as it was until the callback sets it.
			if (pic != null) {
				holder.picture.setImageBitmap(pic);
			}
		}
		
		return convertView;
	}
}
