/*
 * Shows a list of nearby merchants. Each row has a name, an area/category line, the distance,
 * badges for the union, coupon, card, menu and group flags, an alternating background and a logo.
 * The logo is requested from an AsyncImageLoader: a bitmap returned at once is set directly,
 * otherwise the default icon is shown. The callback given to the loader looks up the row's
 * ImageView by tag in the ListView passed to the constructor.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.AsyncImageLoader;

import java.util.List;

public final class NearbyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible so NearbyImageCallback can search it for the logo view carrying a given tag.
     */
    ListView listView;
    private List items;
    private AsyncImageLoader bitmapLoader;
    private boolean loaded = true;

    public NearbyAdapter(Context context, List list, ListView listView) {
        this.context = context;
        this.items = list;
        this.listView = listView;
        this.bitmapLoader = new AsyncImageLoader();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NearbyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.nearby_row, null);
            holder = new NearbyHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.industryView = (TextView) convertView.findViewById(R.id.tvIndustry);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tvDistance);
            holder.grouponView = (TextView) convertView.findViewById(R.id.groupon);
            holder.cardView = (TextView) convertView.findViewById(R.id.card);
            holder.tuanView = (TextView) convertView.findViewById(R.id.tuan);
            holder.dishesView = (TextView) convertView.findViewById(R.id.dishes);
            holder.unionView = (TextView) convertView.findViewById(R.id.union);
            holder.logoView = (ImageView) convertView.findViewById(R.id.ivNearbyLogo);
            holder.rowBackground = (RelativeLayout) convertView.findViewById(R.id.rlyNearbyRowBg);
            convertView.setTag(holder);
        } else {
            holder = (NearbyHolder) convertView.getTag();
        }
        this.loaded = true;
        Merchant merchant = (Merchant) this.items.get(position);
        holder.titleView.setText(merchant.name);
        // When CPP is 0, the merchant_mes text is left out and the line is area then cats.
        // Otherwise that string, formatted with CPP, comes first, followed by area and cats, all
        // separated by spaces.
        if (merchant.CPP == 0) {
            holder.industryView.setText(String.valueOf(merchant.area) + " " + merchant.cats);
        } else {
            holder.industryView.setText(AppManager.INSTANCE.getFormattedString(R.string.merchant_mes,
                    new Object[]{Integer.valueOf(merchant.CPP)}) + " " + merchant.area + " " + merchant.cats);
        }
        holder.distanceView.setText(merchant.dists);
        // The union badge shows for any non-zero isUnion, while the other badges below show only
        // when their flag is exactly 1.
        if (0 != merchant.isUnion) {
            holder.unionView.setVisibility(View.VISIBLE);
        } else {
            holder.unionView.setVisibility(View.GONE);
        }
        if (1 == merchant.isCoup) {
            holder.grouponView.setVisibility(View.VISIBLE);
        } else {
            holder.grouponView.setVisibility(View.GONE);
        }
        if (1 == merchant.isCard) {
            holder.cardView.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setVisibility(View.GONE);
        }
        if (1 == merchant.isMenu) {
            holder.dishesView.setVisibility(View.VISIBLE);
        } else {
            holder.dishesView.setVisibility(View.GONE);
        }
        if (1 == merchant.isGroup) {
            holder.tuanView.setVisibility(View.VISIBLE);
        } else {
            holder.tuanView.setVisibility(View.GONE);
        }
        // Odd positions get list_bw_selector and even ones list_bw2_selector, so positions 0, 1, 2
        // alternate as bw2, bw, bw2.
        if (position % 2 != 0) {
            holder.rowBackground.setBackgroundDrawable(this.context.getResources().getDrawable(
                    R.drawable.list_bw_selector));
        } else {
            holder.rowBackground.setBackgroundDrawable(this.context.getResources().getDrawable(
                    R.drawable.list_bw2_selector));
        }
        // Only the first comma-separated URL is used: "a.png,b.png" gives "a.png". An empty ico
        // gives "" and so falls through to the default icon.
        String firstIcoUrl = merchant.ico.split(",")[0];
        // The tag is the URL plus the holder's string form, so it changes when a recycled row is
        // bound to another URL. A callback aimed at the old tag then finds no view.
        holder.logoView.setTag(firstIcoUrl + holder.toString());
        if (firstIcoUrl.length() > 0) {
            // A non-null result is shown at once and the method returns early, skipping the
            // default icon below.
            Bitmap bitmap = this.bitmapLoader.load(firstIcoUrl, holder.toString(),
                    1, new NearbyImageCallback(this));
            if (bitmap != null) {
                holder.logoView.setImageBitmap(bitmap);
                return convertView;
            }
        }
        // Reached for an empty URL or a null result from the loader. It also clears any logo left
        // on a recycled row.
        holder.logoView.setImageResource(R.drawable.face_set_ico);
        return convertView;
    }
}
