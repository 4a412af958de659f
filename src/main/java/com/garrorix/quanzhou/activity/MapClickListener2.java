/*
 * Opens screen 44 in map mode 1, centred on the merchant's lat and lng, and passes the whole
 * detailData as a Serializable. Any instance of screen 44 already held in AppManager.iAllActi is
 * finished first.
 */
package com.garrorix.quanzhou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class MapClickListener2 implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MapClickListener2(MerchantDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		// Finishing the existing instance first means the new screen 44 is not stacked on top of
		// an old one.
		if (AppManager.INSTANCE.iAllActi.get(44) != null) {
			((Activity) AppManager.INSTANCE.iAllActi.get(44)).finish();
        }
		// A coordinate of exactly 0.0 counts as unknown, so a merchant with lat 0.0 or lng 0.0
		// gets the location toast instead of the map.
		if (this.activity.detailData == null || 
            this.activity.detailData.merchant.lat == 0.0 || 
             this.activity.detailData.merchant.lng == 0.0) {
            Toast.makeText(this.activity, R.string.stores_location_null, Toast.LENGTH_SHORT).show();        
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("map_mode", 1);
            bundle.putDouble("lng", this.activity.detailData.merchant.lng);
            bundle.putDouble("lat", this.activity.detailData.merchant.lat);
            bundle.putSerializable("merchant_detail", this.activity.detailData);
            AppManager.INSTANCE.startActivityByIndex(44, bundle);
        }
	}
}
