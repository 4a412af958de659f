/*
 * Builds cart rows from Item objects on top of BaseListAdapter's inflater and image loader. Each
 * bind shows the product image, name, price, unit and ordered count, plus up to three tip icons.
 * It also wires minus and plus controls whose listeners send the row position to the current
 * activity's handler.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.Item;
import com.garrorix.quanzhou.R;

import java.util.List;

public final class MyCartAdapter extends BaseListAdapter {

    public MyCartAdapter(List items, Context context) {
        super(items, context, R.layout.my_cart_lv_item);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // A new row is inflated and all its views are looked up once into a fresh holder; recycled
        // rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new CartViewHolder();
            convertView = this.inflater.inflate(this.itemLayout, null);

            holder.imageSlot.imageView = (ImageView) convertView.findViewById(R.id.iv_mycart_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_mycart_name);
            holder.tipSlot1.imageView = (ImageView) convertView.findViewById(R.id.ivP1);
            holder.tipSlot2.imageView = (ImageView) convertView.findViewById(R.id.ivP2);
            holder.tipSlot3.imageView = (ImageView) convertView.findViewById(R.id.ivP3);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_mycart_price);
            holder.unitView = (TextView) convertView.findViewById(R.id.tvUnit);
            holder.minusView = (TextView) convertView.findViewById(R.id.minus);
            holder.plusView = (TextView) convertView.findViewById(R.id.plus);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_mycart_num);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        Item item = (Item) this.items.get(position);
        int orderN = item.orderN;
        imageLoader.display(item.imgUrl, holder.imageSlot);

        // With a pname the label reads pname(name), e.g. pname "Tea" and name "500g" give
        // "Tea(500g)"; without one it is just name.
        if (item.pname != null) {
            holder.nameView.setText(item.pname + "(" + item.name + ")");
        } else {
            holder.nameView.setText(item.name);
        }
        holder.priceView.setText(item.price);
        holder.unitView.setText(item.unit);
        // A zero count gets the control_box_not background and any other count gets control_box.
        if (orderN == 0) {
            holder.numView.setBackgroundResource(R.drawable.control_box_not);
        } else {
            holder.numView.setBackgroundResource(R.drawable.control_box);
        }
        holder.numView.setText(String.valueOf(orderN));

        // All three tip slots are hidden first because a recycled row may still show tips from the
        // item it held before.
        holder.tipSlot1.imageView.setVisibility(View.GONE);
        holder.tipSlot2.imageView.setVisibility(View.GONE);
        holder.tipSlot3.imageView.setVisibility(View.GONE);

        // tips is a comma-separated list and only its first three entries fill slots, so "a,b,c,d"
        // shows a, b and c and never shows d.
        if ((item.tips != null) && item.tips.length() != 0) {
            String[] tipArray = item.tips.split(",");
            for (int i = 0; i < tipArray.length; i++) {
                if (i == 0) {
                    imageLoader.display(tipArray[i], holder.tipSlot1);
                    holder.tipSlot1.imageView.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    imageLoader.display(tipArray[i], holder.tipSlot2);
                    holder.tipSlot2.imageView.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    imageLoader.display(tipArray[i], holder.tipSlot3);
                    holder.tipSlot3.imageView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are attached fresh on every bind and the position goes into the tag, so a
        // recycled row's buttons report the position it now shows.
        holder.minusView.setOnClickListener(new MinusClickListener(this));
        holder.minusView.setTag(Integer.valueOf(position));
        holder.plusView.setOnClickListener(new PlusClickListener(this));
        holder.plusView.setTag(Integer.valueOf(position));
        return convertView;
    }
}
