/*
 * Closes the activity's password dialog when a plain view is clicked, by handing sureDialog to a
 * DismissDialogListener5 as if its negative button had been pressed.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;
import android.view.View;

/**
 * View.OnClickListener: PasswordInputDialog-取消
 */
final class CancelDialogClickListener implements View.OnClickListener {
    final TicketGDetailActivity activity;

    CancelDialogClickListener(TicketGDetailActivity tdActivity) {
        this.activity = tdActivity;
    }

    /**
     * 关闭密码输入框
     */
    @Override
    public final void onClick(View v) {
        new DismissDialogListener5(this).onClick(activity.sureDialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
