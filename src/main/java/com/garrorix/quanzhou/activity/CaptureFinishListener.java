/*
 * Click handler for the capture screen. It sets static refresh flags on TicketDetailActivity and
 * TicketGDetailActivity, then finishes the capture activity it was built with.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class CaptureFinishListener implements OnClickListener
{
    final CaptureActivity activity;

    CaptureFinishListener( CaptureActivity captureactivity )
    {
        super();
        activity = captureactivity;
    }

    @Override
    public final void onClick( View view )
    {
        TicketDetailActivity.refreshPending = true;
        TicketGDetailActivity.refreshOnResume = true;
        activity.finish();
    }
}
