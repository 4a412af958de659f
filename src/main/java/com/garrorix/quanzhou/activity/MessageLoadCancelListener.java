/*
 * When the progress dialog is cancelled, this cancels the message load task and allows its thread
 * to be interrupted, so closing the dialog also stops the background work.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MessageLoadCancelListener implements DialogInterface.OnCancelListener {
    final MessageLoadTask loadTask;
    
    MessageLoadCancelListener(MessageLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.loadTask.cancel(true);
    }
}
