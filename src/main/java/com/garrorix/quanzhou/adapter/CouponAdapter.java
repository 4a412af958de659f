/*
 * Binds Product entries to coupon list rows, recycling row views through a CouponHolder tag. Each
 * bind fills the text fields and picks a price label and icon from price, munit and isWeb. It then
 * loads the first logo URL through an ImageLoader. The result passes through a fresh
 * CouponImageCallback that sizes the image from itemWidth.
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

import com.garrorix.model.Product;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.ImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;

public final class CouponAdapter extends ListBaseAdapter {

	int itemWidth;
	private Context context;
	private ImageLoader imageLoader;
	
	public CouponAdapter(final Activity activity) {
		super(activity);
		itemWidth = 0;
		context = activity;
		imageLoader = new ImageLoader();
		// Screen width in pixels minus 82dp. For example, with widthPixels 720 and dpToPx(82)
		// returning 164, itemWidth is 556.
		itemWidth = (int) (AppManager.widthPixels - AppManager.dpToPx(82));
	}

	@Override
	public final View getView(final int position, final View convertView,
	        final ViewGroup parent) {
		final CouponHolder holder;
	    final View convertView_;
		int iconResId;
		if (convertView == null) {
			convertView_ = LayoutInflater.from(context).inflate(R.layout.mer_coupon_row,
					null);
			holder = new CouponHolder();
			holder.titleView = (TextView) convertView_.findViewById(R.id.tvName);
			holder.descView = (EllipsizeText) convertView_.findViewById(R.id.tvDis);
			holder.timeView = (TextView) convertView_.findViewById(R.id.tvTime);
			holder.downNumView = (TextView) convertView_.findViewById(R.id.tvDownNum);
			holder.downTypeView = (TextView) convertView_.findViewById(R.id.tvDownType);
			holder.downIcon = (ImageView) convertView_.findViewById(R.id.ivDownIco);
			holder.hadView = (TextView) convertView_.findViewById(R.id.tvHad);
			holder.hadLayout = (LinearLayout) convertView_.findViewById(R.id.llyHad);
			holder.picHolder.imageView = (ImageView) convertView_.findViewById(R.id.ivPic);
			convertView_.setTag(holder);
		} else {
			convertView_ = convertView;
		    holder = (CouponHolder) convertView_.getTag();
		}
	    // Set before display, so the loaded bitmap goes through a callback tied to this adapter's
	    // itemWidth.
	    holder.picHolder.bitmapTarget = new CouponImageCallback(this);
		final Product product = (Product) items.get(position);
		holder.titleView.setText(product.title);
		holder.descView.setText(product.detail);
		holder.descView.setMaxLines(3);
		holder.timeView.setText(product.timeHint);
		holder.downNumView.setText(product.viewNums + "次浏览");
		int downNum;
		String downTypeTxt;
		// Default icon, kept for priced items with a non-zero munit and for zero-price items with
		// isWeb 1.
		iconResId = R.drawable.pay_icon;
		// A non-zero price shows a count label with beike_icon when munit is 0, and otherwise a
		// yuan amount from centsToYuan. A zero price shows one of two download labels, chosen by
		// isWeb.
		if ((downNum = product.price) != 0) {
			if (product.munit == 0) {
				downTypeTxt = downNum + "个贝壳";
				iconResId = R.drawable.beike_icon;
			} else {
				downTypeTxt = AppManager.centsToYuan(downNum) + "元";
			}
		} else {
			if (product.isWeb == 1) {
				downTypeTxt = "有偿下载";
			} else {
				downTypeTxt = "免费下载";
				iconResId = R.drawable.loaddown_icon;
			}
		}
		holder.downTypeView.setText(downTypeTxt);
		holder.downIcon.setImageResource(iconResId);
		// Logo strings shorter than 8 characters hide the image. Otherwise only the first
		// comma-separated entry loads, so "a.png,b.png" loads a.png.
		if ((product.logo != null) && (product.logo.length() >= 8)) {
			holder.picHolder.imageView.setVisibility(View.VISIBLE);
			imageLoader.display(product.logo.split(",")[0], holder.picHolder);
		} else {
			holder.picHolder.imageView.setVisibility(View.GONE); 
		}
		return convertView_;
	}
}
