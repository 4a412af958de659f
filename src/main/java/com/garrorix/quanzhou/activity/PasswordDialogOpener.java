/*
 * Builds and shows the ticket confirmation dialog, which has a password field plus submit and
 * cancel buttons, and wires each button to its listener.
 */
package com.garrorix.quanzhou.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorix.quanzhou.R;

final class PasswordDialogOpener implements View.OnClickListener {
    final TicketDetailActivity_bak outerActivity;

    PasswordDialogOpener(TicketDetailActivity_bak activity) {
        super();
        this.outerActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.outerActivity, R.style.dialog);
        dialog.setContentView(R.layout.ticket_sure_dialog);
        dialog.setOwnerActivity(this.outerActivity);
        dialog.getWindow().setFlags(4, 4);
        dialog.show();
        EditText passwordDialog = (EditText) dialog.findViewById(R.id.etDialogPwd);
        TextView submitButton = (TextView) dialog.findViewById(R.id.btnDialogSure);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btnDialogCancel);
        // The EditText reaches the submit listener through the button's tag, because onClick
        // receives only the clicked view.
        submitButton.setTag(passwordDialog);
        // Both listeners also receive the dialog so that they can close it.
        submitButton.setOnClickListener(new PasswordConfirmListener2(this, dialog));
        cancelButton.setOnClickListener(new PasswordDialogCancelListener(this, dialog));
    }
}
