/*
 * Validates the profile form and, if every check passes, submits it through MyInfoSaveTask.
 * Lengths are measured in GBK bytes, where a Chinese character counts 2 and an ASCII character 1.
 * Each failure shows a toast and returns before anything is sent. The nickname submitted is
 * activity.nickName, which takes the field's text only in the saving branch.
 */
package com.garrorix.quanzhou.activity;

import android.view.View;

import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.quanzhou.core.RegexValidator;

import java.io.UnsupportedEncodingException;

final class SaveInfoClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	SaveInfoClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.inputMethod.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		String nick = activity.nicknameEdit.getText().toString().trim();
		String company = activity.companyEdit.getText().toString().trim();
		String school = activity.schoolEdit.getText().toString().trim();
		String handno = "("+AppManager.INSTANCE.getUser().handNo+")";
		// 验证昵称
		try {
			if (activity.editing) { //昵称被修改
				if (activity.saving) { //昵称被修改，且之前没有手牌号
					// With saving set, the field holds the bare name, so its full byte length is
					// checked: 6 Chinese characters give 12 bytes and pass, 7 give 14 and fail.
					int dif = nick.getBytes("GBK").length;
					if (dif > 12) {
						AppManager.showToast("昵称长度超出限制");
						return;
					}
					activity.nickName = nick;
				} else { //昵称被修改，但之前有手牌号，并且用户可能不修改手牌号，但前面的昵称有修改
					// Here the field shows the name plus (handNo), so the suffix's bytes are
					// subtracted. For example, Tom(1234) is 9 bytes, minus 6 for (1234), which
					// leaves 3.
					int dif = nick.getBytes("GBK").length
							- handno.getBytes("GBK").length;
					if (dif > 12) {
						AppManager.showToast("昵称长度超出限制");
						return;
					}
				}
			} else { //昵称未被修改，则验证是否修改手牌号
				int dif = nick.getBytes("GBK").length
						- handno.getBytes("GBK").length;
				if (dif > 12) {
					AppManager.showToast("昵称长度超出限制");
					return;
				}
			}
			// 验证公司名称
			if (company.getBytes("GBK").length > 30) {
				AppManager.showToast("公司名称长度超出限制");
				return;
			}
			// 验证学校名称
			if (school.getBytes("GBK").length > 30) {
				AppManager.showToast("学校名称长度超出限制");
				return;
			}
		} catch (UnsupportedEncodingException e) {
			// If GBK is unavailable, the remaining length checks are skipped and the save still
			// proceeds.
			e.printStackTrace();
		}
		// 生日
		String birth = activity.birthdayView.getText().toString().trim();
		// 验证QQ
		String qq = activity.qqEdit.getText().toString().trim();
		// An empty QQ number is allowed; otherwise RegexValidator must accept it for the 5 to 20
		// range.
		if (!"".equals(qq)
				&& !RegexValidator.getInstance().matchesDigitRange(5, 20, qq)) {
			AppManager.showToast("请正确输入5~20位QQ号");
			return;
		}
		// 验证电话
		String tel = activity.telEdit.getText().toString().trim();
		// An empty phone number is allowed. Otherwise only its length is checked, so any 11
		// characters pass.
		if (!"".equals(tel)) {
			if (11 != tel.length()) {
				AppManager.showToast("手机号码请输入11位数字");
				return;
			}
		}
		// 邮箱
		String mail = activity.mailEdit.getText().toString().trim();
		// 提交
		new MyInfoSaveTask(activity, (byte) 0).execute(new String[] { activity.nickName, birth, qq, tel,
				mail, null, company, school });
	}
}
