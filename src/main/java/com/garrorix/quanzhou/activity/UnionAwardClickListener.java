/*
 * Opens the award screen for the union: it picks the intro text of the privilege tier that fits
 * the activity's pageIndex and passes it, with the union id, to AppManager screen index 43.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.ConditionInfo;
import com.garrorix.quanzhou.core.AppManager;

import java.util.List;

final class UnionAwardClickListener implements View.OnClickListener
{
    final UnionActivity activity;

    UnionAwardClickListener(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }
    
    @Override
    public final void onClick(final View paramView)
    {
        final Bundle bundle = new Bundle();
        String string = "";
        // An exact condition match wins and stops the loop. Otherwise the last tier in list order
        // whose condition is below pageIndex is kept. For example, conditions 3, 5, 8 with
        // pageIndex 6 give the intro of 5. With pageIndex 2 no tier fits, so the initial value is
        // sent.
        for (ConditionInfo info : (List<ConditionInfo>) this.activity.privileges)
        {
            if (this.activity.pageIndex == info.getCondition())
            {
                string = info.getIntro();
                break;
            }
            if (this.activity.pageIndex > info.getCondition())
            {
                string= info.getIntro();

            }
        }
        bundle.putString("award", string);
        bundle.putInt("unionID", this.activity.unionId);
        AppManager.INSTANCE.startActivityByIndex(43, bundle);
    }

}
