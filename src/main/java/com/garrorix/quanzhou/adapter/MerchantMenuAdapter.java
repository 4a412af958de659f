/*
 * Binds Merchant entries to rows from the mermenu_row layout. Views are recycled through a
 * CartTextHolder tag, and each merchant's ico loads through the base class imageLoader.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.model.Merchant;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.util.List;

public final class MerchantMenuAdapter extends BaseListAdapter {

    public MerchantMenuAdapter(final List items, final Context context) {
        super(items, context, R.layout.mermenu_row);
    }
    
    @Override
    public final View getView(final int position, final View convertView, ViewGroup parent) {
        View convertView_;
        CartTextHolder holder;
        if (convertView == null) {
            convertView_ = inflater.inflate(itemLayout, null);
            holder = new CartTextHolder();
            // priceView is bound to tvIndustry and shows area and cats. unitView shows dists, and
            // numView shows the formatted CPP text.
            holder.nameView = (TextView) convertView_.findViewById(R.id.tvTitle);
            holder.priceView = (TextView) convertView_.findViewById(R.id.tvIndustry);
            holder.unitView = (TextView) convertView_.findViewById(R.id.tvDistance);
            holder.numView = (TextView) convertView_.findViewById(R.id.tvPricePer);
            holder.imageSlot.imageView = (ImageView) convertView_.findViewById(R.id.ivNearbyLogo);
            convertView_.setTag(holder);
        } else {
        	convertView_ = convertView;
            holder = (CartTextHolder) convertView.getTag();
        }
        final Merchant merchant = (Merchant) items.get(position);
        // The image loads on every bind; the holder's imageSlot carries the target ImageView set
        // when the row was inflated.
        imageLoader.display(merchant.ico, holder.imageSlot);
        holder.unitView.setText(merchant.dists);
        holder.nameView.setText(merchant.name);
        // A non-zero CPP is formatted into the merchant_mes string and shown. Zero clears and
        // hides the view, so a recycled row never keeps an earlier merchant's value.
        if (merchant.CPP != 0) {
        	holder.numView.setText(AppManager.INSTANCE.getFormattedString(R.string.merchant_mes,
        			new Object[]{Integer.valueOf(merchant.CPP)}));
        	holder.numView.setVisibility(View.VISIBLE);
        } else {
        	holder.numView.setText("");
        	holder.numView.setVisibility(View.GONE);
        }
        // Area and category text are joined with a single space.
        holder.priceView.setText(merchant.area + " " + merchant.cats);
        return convertView_;
	}
}
