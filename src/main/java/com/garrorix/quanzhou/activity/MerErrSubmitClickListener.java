/*
 * Reads the trimmed correction text and email from the form into the activity. MerErrSubmitTask
 * starts only when the text is not empty; an empty text shows a prompt toast instead.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class MerErrSubmitClickListener implements View.OnClickListener {

    final MerErrActivity activity;

    MerErrSubmitClickListener(MerErrActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        activity.errorContent = activity.errorContentEdit.getText().toString().trim();
        activity.errorEmail = activity.errorEmailEdit.getText().toString().trim();

        if ("".equals(activity.errorContent)) {
            AppManager.showToast("请输入纠错信息");
        } else {
            new MerErrSubmitTask(activity, (byte) 0).execute(new Void[]{});
        }
    }
}
