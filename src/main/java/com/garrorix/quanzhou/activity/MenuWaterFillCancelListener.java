/*
 * When its progress dialog is cancelled, cancels the given MenuWaterFillTask with interruption
 * allowed, which ends the task's fill loop early.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

final class MenuWaterFillCancelListener implements DialogInterface.OnCancelListener {

    final MenuWaterFillTask task;

    MenuWaterFillCancelListener(MenuWaterFillTask t) {
        task = t;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
    
}
