/*
 * Dismisses whichever dialog it is given, ignoring the button pressed; it keeps the
 * CancelDialogClickListener that creates it but never reads it.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener: PasswordInputDialog-取消
 */
final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final CancelDialogClickListener parent;

    DismissDialogListener5(CancelDialogClickListener parent) {
        this.parent = parent;
    }

    /**
     * 关闭密码输入框
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
