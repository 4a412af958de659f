/*
 * Handles a click on the brand discount screen by opening the screen at index 24 with the current
 * brand's ID and name, and does nothing until the activity's discount list is set.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class BrandDiscountClickListener2 implements View.OnClickListener {
    final BrandDiscountActivity activity;
    
    BrandDiscountClickListener2(BrandDiscountActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // Without this check getBrandName would be called on a null list.
        if(this.activity.discountList != null) {
            this.activity.recycleBitmaps();
            Bundle bundle = new Bundle();
            bundle.putInt("brandID", this.activity.brandId);
            bundle.putString("brandName", this.activity.discountList.getBrandName());
            AppManager.INSTANCE.startActivityByIndex(24, bundle);
        }
    }
}
