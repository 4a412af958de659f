/*
 * Opens screen index 42 with the objID and objType of the reward at a fixed row. The rewards list
 * is read through the refresh task's activity at click time, so it reflects the latest refresh.
 * UnionInfoRefreshTask binds this listener to rows in state 1.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Notice;
import com.garrorix.quanzhou.core.AppManager;

final class UnionUseClickListener implements View.OnClickListener
{
    final UnionInfoRefreshTask task;

    UnionUseClickListener(final UnionInfoRefreshTask task, final int paramInt)
    {
        this.task = task;
        this.position = paramInt;
    }

    private final int position;
    
    @Override
    public final void onClick(final View paramView)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("objID", ((Notice)task.activity.rewards.get(this.position)).getId());
        bundle.putInt("objType", ((Notice)task.activity.rewards.get(this.position)).getType());
        AppManager.INSTANCE.startActivityByIndex(42, bundle);
    }


}
