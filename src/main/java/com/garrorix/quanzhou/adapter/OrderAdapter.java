/*
 * Shows cart entries as rows with an image, a name, a last-modified time and a styled count/price
 * line. In edit mode each row shows a check icon. OrderCheckListener toggles the item's todel
 * flag, keeps the shared checkedItems map in step and reports the selection state to the current
 * activity's handler.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.CartItem;
import com.garrorix.quanzhou.R;

import java.util.List;
import java.util.Map;

public final class OrderAdapter extends BaseListAdapter {
    /**
     * Shared with the caller and keyed by item id. It is package-visible so OrderCheckListener can
     * add and remove ids and compare its size with the list.
     */
    Map checkedItems;

    public OrderAdapter(List items, Map map, Context context) {
        super(items, context, R.layout.my_order_lv_item);
        this.checkedItems = map;
    }

    private boolean editMode;

    /**
     * Flips edit mode and calls notifyDataSetChanged, so every visible row rebinds and shows or
     * hides its check icon.
     */
    public final void toggleEditMode() {
        if (this.editMode) {
            this.editMode = false;
            notifyDataSetChanged();
            return;
        }
        this.editMode = true;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = this.inflater.inflate(this.itemLayout, null);
            holder.imageSlot.imageView = (ImageView) convertView.findViewById(R.id.iv_myorder_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_myorder_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_myorder_data);
            holder.numPriceView = (TextView) convertView.findViewById(R.id.tv_myorder_num_price);
            holder.cancelView = (ImageView) convertView.findViewById(R.id.cb_myorder_cancel);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        CartItem cartItem = (CartItem) this.items.get(position);
        // A new listener bound to this row's CartItem is attached on each bind, so a recycled view
        // toggles the item it currently shows.
        holder.cancelView.setOnClickListener(new OrderCheckListener(this, cartItem));
        if (editMode) {
            holder.cancelView.setVisibility(View.VISIBLE);
        } else {
            holder.cancelView.setVisibility(View.GONE);
        }
        // The icon follows the item's todel flag, which OrderCheckListener updates together with
        // the map.
        if (cartItem.todel) {
            holder.cancelView.setImageResource(R.drawable.check_c);
        } else {
            holder.cancelView.setImageResource(R.drawable.check);
        }
        holder.cancelView.setTag(Integer.valueOf(position));
        imageLoader.display(cartItem.imgUrl, holder.imageSlot);
        holder.nameView.setText(cartItem.name);
        holder.dateView.setText("最后修改时间" + cartItem.lastTime);
        // With num 3 and price 12.5 the text is "已选3种，共12.5元". "已选" ends at 2, so start is 2 and
        // end is 3; "种，共" brings plainStart to 6, and "12.5" makes plainEnd 10.
        SpannableStringBuilder builder = new SpannableStringBuilder("已选");
        int start = builder.length();
        builder.append(cartItem.num + "");
        int end = builder.length();
        builder.append("种，共");
        int plainStart = builder.length();
        builder.append(cartItem.price + "");
        int plainEnd = builder.length();
        builder.append("元");
        // The count and price runs get 16 at a size whose true flag means dip units. A StyleSpan
        // of style 1 then covers the whole text.
        builder.setSpan(new AbsoluteSizeSpan(16, true), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(16, true), plainStart, plainEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(1), 0, builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.numPriceView.setText(builder);
        return convertView;
    }
}
