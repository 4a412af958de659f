/*
 * On click, sets the static refresh flags on TicketDetailActivity and TicketGDetailActivity to
 * true and then finishes the capture activity, so the flags are already set when the activity
 * closes.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class CaptureFinishClickListener implements View.OnClickListener
{
    final CaptureActivity activity;

    CaptureFinishClickListener(final CaptureActivity paramCaptureActivity)
    {
        this.activity = paramCaptureActivity;
    }
    
    @Override
    public final void onClick(final View paramView)
    {
        TicketDetailActivity.refreshPending = true;
        TicketGDetailActivity.refreshOnResume = true;
        this.activity.finish();
    }

    
}
