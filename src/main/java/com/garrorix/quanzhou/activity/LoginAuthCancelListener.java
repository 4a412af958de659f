/*
 * Cancelling the login progress dialog cancels its LoginAuthTask with interruption allowed, so
 * onPostExecute does not run.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class LoginAuthCancelListener 
      implements DialogInterface.OnCancelListener
{
   LoginAuthTask task;
   
   LoginAuthCancelListener(LoginAuthTask task) {
      this.task = task;
   }

   public final void onCancel(DialogInterface arg0)
   {
      task.cancel(true);
   }
}
