/*
 * Cancels its MerchantListTask, with interruption, when the user cancels the progress dialog shown
 * by the task's onPreExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MerchantListCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final MerchantListTask task;

    MerchantListCancelListener(MerchantListTask merchantlisttask)
    {
        task = merchantlisttask;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        task.cancel(true);
    }

}
