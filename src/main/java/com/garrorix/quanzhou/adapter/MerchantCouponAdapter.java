/*
 * Binds each DownloadItem in the inherited items list to a mer_coupon_row, showing merchant name,
 * intro and time text. The coupon picture goes to the ImageLoader with a BitmapSetter whose target
 * is a CouponImageSizer, which resizes the view when it receives the bitmap. The state icon is
 * loaded separately. Views are cached in a MerchantCouponViewHolder in the tag.
 */
package com.garrorix.quanzhou.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrorix.model.DownloadItem;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.ImageLoader;
import com.garrorix.quanzhou.view.EllipsizeText;

/**
 * 商家优惠券列表适配器
 */
public final class MerchantCouponAdapter extends ListBaseAdapter {

    public MerchantCouponAdapter(Activity activity) {
        super(activity);
        context = activity;
        imageLoader = new ImageLoader();
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        MerchantCouponViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.mer_coupon_row, null);
            holder = new MerchantCouponViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tvName);
            holder.descText = (EllipsizeText) view.findViewById(R.id.tvDis);
            holder.timeText = (TextView) view.findViewById(R.id.tvTime);
            holder.picIcon = (ImageView) view.findViewById(R.id.llPart03);
            holder.partLayout04 = (LinearLayout) view.findViewById(R.id.llPart04);
            holder.hadLayout = (LinearLayout) view.findViewById(R.id.llyHad);
            holder.picHolder.imageView = (ImageView) view.findViewById(R.id.ivPic);
            holder.iconHolder.imageView = (ImageView) view.findViewById(R.id.ivIco);
            view.setTag(holder);
        } else {
            holder = (MerchantCouponViewHolder) view.getTag();
        }
        // Set on every bind, recycled rows included, and before display is called below.
        holder.picHolder.bitmapTarget = new CouponImageSizer(this);
        DownloadItem downloadItem = (DownloadItem) items.get(position);
        holder.nameText.setText(downloadItem.mer);
        holder.descText.setText(downloadItem.intro);
        holder.descText.setMaxLines(3);
        holder.timeText.setText(downloadItem.timeHint);
        // These three parts are hidden for every coupon in this list, whatever the recycled row
        // showed before.
        holder.picIcon.setVisibility(View.GONE);
        holder.partLayout04.setVisibility(View.GONE);
        holder.hadLayout.setVisibility(View.GONE);
        // A string shorter than 8 characters hides the picture. Otherwise only the first
        // comma-separated entry is loaded: "a/1.jpg,a/2.jpg" loads "a/1.jpg".
        if (downloadItem.logo != null && downloadItem.logo.length() >= 8) {
            holder.picHolder.imageView.setVisibility(View.VISIBLE);
            imageLoader.display(downloadItem.logo.split(",")[0], holder.picHolder);
        } else {
            holder.picHolder.imageView.setVisibility(View.GONE);
        }
        // The state icon uses the same 8-character check, and each branch sets visibility so a
        // recycled row does not keep the last icon.
        if (downloadItem.stateIco != null && downloadItem.stateIco.length() >= 8) {
            holder.iconHolder.imageView.setVisibility(View.VISIBLE);
            imageLoader.loadImage(downloadItem.stateIco, holder.iconHolder, null, null,
                                  Bitmap.CompressFormat.PNG, 1);
        } else {
            holder.iconHolder.imageView.setVisibility(View.GONE);
        }
        return view;
    }

    private Context context;
    private ImageLoader imageLoader;
}
