/*
 * Dismisses the dialog and then calls removeDialog on the current activity with the clicked button
 * index as the dialog id, so only the managed dialog whose id equals that index is removed.
 */
package com.garrorix.quanzhou.core;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class RemoveDialogListener implements OnClickListener {

    final AppManager controller;

    RemoveDialogListener(AppManager ctrl) {
        this.controller = ctrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.getCurrentActivity().removeDialog(which);
    }
}
