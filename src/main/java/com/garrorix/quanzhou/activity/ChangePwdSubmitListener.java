/*
 * Checks the three password fields of ChangePwdActivity when the confirm button is clicked and, if
 * they pass, starts ChangePwdTask with the old and new passwords.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.RegexValidator;

//确定
final class ChangePwdSubmitListener implements View.OnClickListener {
	final ChangePwdActivity activity;

	ChangePwdSubmitListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = this.activity.oldPwdEdit.getText().toString().trim();
		String newPwd = this.activity.newPwdEdit.getText().toString().trim();
		String confirmPwd = this.activity.confirmPwdEdit.getText().toString().trim();
		// Each trimmed field must match RegexValidator's pattern; one failing field shows a single
		// toast and returns before the confirmation is compared.
		if(!(RegexValidator.getInstance().matchesPattern(oldPwd) &&
				RegexValidator.getInstance().matchesPattern(newPwd) &&
				RegexValidator.getInstance().matchesPattern(confirmPwd))) {
			AppManager.INSTANCE.showToast("密码由0~12位英文字母或数字组成");
			return;
		}

		// Only the old and new passwords reach the task, as args[0] and args[1]; the confirmation
		// is checked here and never sent.
		if(newPwd.equals(confirmPwd))
			new ChangePwdTask(this.activity, (byte)0).execute(new String[] { oldPwd, newPwd });
		else
			AppManager.INSTANCE.showToast(this.activity.getString(R.string.pwd_dismatch));
	}
}
