/*
 * Opens AppManager screen index 11 with the merId of the reward at a fixed position. The id is
 * read from the task's activity at click time, so it follows the latest rewards list.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Notice;
import com.garrorix.quanzhou.core.AppManager;

final class UnionMerchantClickListener implements View.OnClickListener
{
    final UnionInfoRefreshTask task;

    UnionMerchantClickListener(final UnionInfoRefreshTask task, final int paramInt)
    {
        this.task = task;
        this.position = paramInt;
    }

    private final int position;
    
    @Override
    public final void onClick(final View paramView)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("merId", ((Notice)task.activity.rewards.get(this.position)).getId());
        AppManager.INSTANCE.startActivityByIndex(11, bundle);
    }

}
