/*
 * Raises the purchase count of GrouponBuyActivity by one and refreshes the count and total-cost
 * views.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.TextView;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

final class QuantityIncreaseListener
    implements android.view.View.OnClickListener
{

    final GrouponBuyActivity activity;

    QuantityIncreaseListener(GrouponBuyActivity grouponbuyactivity)
    {
        activity = grouponbuyactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // At maxCount the click is ignored; QuantityDecreaseListener mirrors this at minCount.
        if(activity.purchaseNum != activity.maxCount)
        {
            activity.purchaseNum++;
            activity.purchaseNumView.setText((new StringBuilder()).append(activity.purchaseNum).toString());
            TextView textview = activity.totalCostView;
            StringBuilder stringbuilder = new StringBuilder(activity.getResources().getString(R.string.rmb));
            AppManager appmanager = AppManager.INSTANCE;
            // The total is price/100 times count; for example, price 990 and count 4 give 9.9 * 4
            // = 39.6 for formatMoney.
            textview.setText(stringbuilder.append(AppManager.formatMoney(Double.valueOf((activity.price / 100D) * (double)activity.purchaseNum))).toString());
        }
    }
}
