/*
 * Cancels its GrouponContentTask, with interruption, when the user cancels the loading dialog
 * shown by the task's onPreExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class GrouponContentCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final GrouponContentTask task;

    GrouponContentCancelListener(GrouponContentTask groupoincontenttask)
    {
        task = groupoincontenttask;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        task.cancel(true);
    }
}
