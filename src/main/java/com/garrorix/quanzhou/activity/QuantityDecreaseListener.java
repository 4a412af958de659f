/*
 * Lowers the purchase count of GrouponBuyActivity by one and refreshes the count and total-cost
 * views.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class QuantityDecreaseListener
    implements android.view.View.OnClickListener
{

    final GrouponBuyActivity activity;

    QuantityDecreaseListener(GrouponBuyActivity grouponbuyactivity)
    {
        activity = grouponbuyactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Nothing changes once purchaseNum equals minCount.
        if(activity.purchaseNum != activity.minCount)
        {
            activity.purchaseNum--;
            activity.purchaseNumView.setText((new StringBuilder()).append(activity.purchaseNum).toString());
            TextView textview = activity.totalCostView;
            StringBuilder stringbuilder = new StringBuilder(activity.getResources().getString(R.string.rmb));
            AppManager appmanager = AppManager.INSTANCE;
            // price is divided by 100 before multiplying; for example, price 1250 and count 3 give
            // 12.5 * 3 = 37.5, which goes to formatMoney after the currency string.
            textview.setText(stringbuilder.append(AppManager.formatMoney(Double.valueOf((activity.price / 100D) * (double)activity.purchaseNum))).toString());
        }
    }
}
