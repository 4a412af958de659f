/*
 * Handles the confirm button of the password dialog: it reads the entered text, requires exactly
 * five digits and then runs the dialog's OK logic.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.garrorix.quanzhou.core.RegexValidator;
import com.garrorix.quanzhou.core.AppManager;

final class PasswordConfirmListener2 implements View.OnClickListener {
    final PasswordDialogOpener parentListener;
    private final Dialog dialog;

    PasswordConfirmListener2(PasswordDialogOpener opener, Dialog dialog) {
        super();
        this.parentListener = opener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The submit button's tag holds the dialog's EditText, as set up by PasswordDialogOpener.
        EditText textView = (EditText) view.getTag();
        // Stored trimmed on the activity, where PasswordDialogOkListener reads it.
        parentListener.outerActivity.passwordText = textView.getText().toString().trim();
        RegexValidator validate = RegexValidator.getInstance();
        if (!validate.matchesDigitRange(5, 5, parentListener.outerActivity.passwordText)) {
            AppManager.showToast("确认密码为5位数字");
            return;
        }
        // -1 is DialogInterface.BUTTON_POSITIVE.
        new PasswordDialogOkListener(this).onClick(this.dialog, -1);
    }
}
