/*
 * On click, disables the award button and starts a UnionCollectTask for the activity. The task's
 * onPostExecute makes the button clickable again only when the request does not succeed, so
 * repeated taps cannot start overlapping requests.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class UnionCollectClickListener implements View.OnClickListener
{
    final UnionActivity activity;

    UnionCollectClickListener(final UnionActivity paramUnionActivity)
    {
        this.activity = paramUnionActivity;
    }
    
    @Override
    public final void onClick(final View paramView)
    {
        activity.awardButton.setClickable(false);
        final UnionCollectTask action = new UnionCollectTask(this.activity, (byte)0);
        final Void[] array = new Void[0];
        action.execute(array);
    }

}
