/*
 * Reads the contact name, phone number and typed code into the activity and checks them in order.
 * It stops at the first failure with a toast. Only when all checks pass does it start
 * GetAwardSubmitTask.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class GetAwardSubmitClickListener implements View.OnClickListener {

	final GetAwardActivity activity;
	
	GetAwardSubmitClickListener(GetAwardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		//获取用户需要输入的内容
		activity.unionName = activity.awardManInput.getText().toString().trim();
		String code = activity.codeInput.getText().toString().trim();
		activity.awardCode = activity.callInput.getText().toString().trim();

		if("".equals(activity.unionName)) {
			AppManager.showToast("请输入联系人", (Object[]) null);
			return;
		}
		if("".equals(activity.awardCode)) {
			AppManager.showToast("请输入手机号码", (Object[]) null);
			return;
		}
		if(activity.awardCode.length() != 11) {
			AppManager.showToast("请输入正确的手机号码", (Object[]) null);
			return;
		}
		if("".equals(code)) {
			AppManager.showToast("请输入验证码", (Object[]) null);
			return;
		}
		// GetAwardVerifyCodeTask sets unionAddress to the code the server returned, and the typed
		// code must match it exactly.
		if(!code.equals(activity.unionAddress)) {
			AppManager.showToast("校验失败，请确认验证码", (Object[]) null);
			return;
		}
		//提交用户的申请表单
		new GetAwardSubmitTask(activity).execute();
	}

}
