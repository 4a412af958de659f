/*
 * Handles a tap in HandNoRecordsActivity's list. It saves the tapped record's getHandNo() value as
 * history in AppManager, opens index 22 and finishes the list activity.
 */
package com.garrorix.quanzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrorix.quanzhou.core.AppManager;

final class NoRecordsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final HandNoRecordsActivity activity;

    NoRecordsItemClickListener(HandNoRecordsActivity handnorecordsactivity)
    {
        activity = handnorecordsactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The position i indexes records directly, so the list rows must follow the array order.
        AppManager.INSTANCE.setHistoryHandNo(activity.records[i].getHandNo());
        AppManager.INSTANCE.startActivityByIndex(22, (Bundle)null);
        activity.finish();
    }
}
