/*
 * Opens screen index 42 with the id and type of the reward at the stored position. It builds the
 * same bundle as UnionUseClickListener but holds the activity directly instead of a refresh task.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;

import com.garrorix.model.Notice;
import com.garrorix.quanzhou.core.AppManager;

final class UnionObjectClickListener implements View.OnClickListener
{
    final UnionActivity activity;

    UnionObjectClickListener(final UnionActivity paramUnion, final int paramInt)
    {
        this.activity = paramUnion;
        this.position = paramInt;
    }

    private final int position;
    
    @Override
    public final void onClick(final View paramView)
    {
        final Bundle bundle3;
        // bundle2 and bundle3 are the same object, so both puts land in the bundle that is
        // started.
        final Bundle bundle2 = bundle3 = new Bundle();
        bundle3.putInt("objID", ((Notice)activity.rewards.get(this.position)).getId());
        bundle2.putInt("objType", ((Notice)activity.rewards.get(this.position)).getType());
        AppManager.INSTANCE.startActivityByIndex(42, bundle2);
    }

}
