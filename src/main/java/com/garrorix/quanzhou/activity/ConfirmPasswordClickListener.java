/*
 * Handles the confirm button of the password dialog by checking the text held in the outer
 * activity's pendingPath and starting a PasswordConfirmTask with it.
 */
package com.garrorix.quanzhou.activity;

import android.content.DialogInterface;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

/**
 * DialogInterface.OnClickListener: PasswordInputDialog-确认
 */
final class ConfirmPasswordClickListener implements DialogInterface.OnClickListener {
    final TicketGPasswordListener holder;

    ConfirmPasswordClickListener(TicketGPasswordListener tdListener) {
        this.holder = tdListener;
    }

    /**
     * 用户提交密码
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // An empty pendingPath only shows the input hint toast; because "".equals(null) is false,
        // a null value still goes on to the task.
        if ("".equals(holder.outerActivity.pendingPath)) {
            AppManager.showToast(holder.outerActivity.getString(R.string.input_pwd_hint));
        } else {
            new PasswordConfirmTask(holder.outerActivity, (byte) 0).execute(holder.outerActivity.pendingPath);
        }


    }
}
