/*
 * Item-click handler for CardActivity's list that opens screen 62 with the tapped card's id and
 * the merchant name.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.model.CarAdvert;
import com.garrorix.quanzhou.core.AppManager;

final class CardDiscountItemClickListener implements AdapterView.OnItemClickListener {
	
	final CardActivity activity;
	CardDiscountItemClickListener(final CardActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		final Bundle bundle = new Bundle();
        // ListView positions count header rows, so when any header is present the position is
        // lowered by one before indexing cards. With one header, position 1 maps to cards index 0.
        if (activity.listView.getHeaderViewsCount() > 0) {
            bundle.putInt("discID", ((CarAdvert) activity.cards.get(position - 1)).id);
        } else {
        	bundle.putInt("discID", ((CarAdvert) activity.cards.get(position)).id);
        }
        bundle.putString("merName", activity.merchantName);
        AppManager.INSTANCE.startActivityByIndex(62, bundle);
    }
}
