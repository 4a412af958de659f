/*
 * Checks the phone number typed into callInput, stored in awardCode, then requests a verification
 * code and starts the 60-second resend countdown.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;

final class GetAwardSendCodeClickListener implements View.OnClickListener {

	final GetAwardActivity activity;
	
	GetAwardSendCodeClickListener(GetAwardActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.awardCode = activity.callInput.getText().toString().trim();
		if("".equals(activity.awardCode)) {
			AppManager.showToast("请输入手机号码", (Object[]) null);
			return;
		}
		if(activity.awardCode.length() != 11) {
			AppManager.showToast("请输入正确的手机号码", (Object[]) null);
			return;
		}
		//发送验证码 
		activity.getCodeButton.setClickable(false);
		activity.codeCoverText.setVisibility(View.VISIBLE);
		new GetAwardVerifyCodeTask(activity).execute();
		//计时
		new GetAwardCountDownTimer(this).start();
	}
}
