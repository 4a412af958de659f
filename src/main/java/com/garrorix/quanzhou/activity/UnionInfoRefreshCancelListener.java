/*
 * When the progress dialog is cancelled, cancels the given UnionInfoRefreshTask with interruption.
 * AsyncTask then runs the task's onCancelled toast instead of onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class UnionInfoRefreshCancelListener implements DialogInterface.OnCancelListener
{
    final UnionInfoRefreshTask task;

    UnionInfoRefreshCancelListener(UnionInfoRefreshTask task)
    {
        this.task = task;
    }
    
    @Override
    public final void onCancel(final DialogInterface paramDialogInterface)
    {
        task.cancel(true);
    }
}
