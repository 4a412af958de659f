/*
 * Cancelling the records progress dialog cancels its RecordsLoadTask with interruption allowed, so
 * onCancelled runs instead of onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class RecordsLoadCancelListener implements DialogInterface.OnCancelListener
{
   RecordsLoadTask task;
   
   RecordsLoadCancelListener(RecordsLoadTask task)
   {
      this.task = task;
   }

   public final void onCancel(DialogInterface dialog)
   {
      task.cancel(true);
   }
}
