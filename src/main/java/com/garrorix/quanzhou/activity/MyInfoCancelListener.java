/*
 * When the progress dialog is cancelled, this cancels the profile load task and allows its thread
 * to be interrupted, so that task runs its onCancelled handling instead of onPostExecute.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MyInfoCancelListener implements DialogInterface.OnCancelListener {
    final MyInfoLoadTask loadTask;
    
    MyInfoCancelListener(MyInfoLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.loadTask.cancel(true);
    }
}
