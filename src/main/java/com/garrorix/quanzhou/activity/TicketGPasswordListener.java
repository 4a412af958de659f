/*
 * Validates the password typed in the group ticket's confirm dialog. If it is exactly five digits,
 * it runs the confirm logic against the activity's sureDialog.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;
import android.widget.EditText;

import com.garrorix.quanzhou.core.RegexValidator;
import com.garrorix.quanzhou.core.AppManager;

final class TicketGPasswordListener implements View.OnClickListener {
    final TicketGDetailActivity outerActivity;

    TicketGPasswordListener(TicketGDetailActivity activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked button's tag must hold the dialog's EditText.
        EditText textView = (EditText) view.getTag();
        // The trimmed text is kept in the activity's pendingPath field.
        outerActivity.pendingPath = textView.getText().toString().trim();
        RegexValidator validate = RegexValidator.getInstance();
        if (!validate.matchesDigitRange(5, 5, outerActivity.pendingPath)) {
            AppManager.showToast("确认密码为5位数字");
            return;
        }
        new ConfirmPasswordClickListener(this).onClick(outerActivity.sureDialog, -1);
    }
}
