/*
 * View click listener holding a HandNoRecordsActivity; its onClick takes no action on any click.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

final class NoRecordsClickListener
    implements android.view.View.OnClickListener
{

    final HandNoRecordsActivity activity;

    NoRecordsClickListener(HandNoRecordsActivity handnorecordsactivity)
    {
        activity = handnorecordsactivity;
    }

    @Override
    public final void onClick(View view)
    {
    }
}
