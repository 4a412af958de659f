package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.garrorix.api.ApiRequests;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.auth.WeiboLoginHelper;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.store.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

	/** From Home, the coupon pack (tab 4) asks for a login first. */
	private static LoginActivity loginForTab4(Host host) {
		host.startToHome(false).findViewById(R.id.btnTab4).performClick();
		return host.runUntilShown(LoginActivity.class);
	}

	/** The side menu's "my info" asks for a login first; the user logs in and is back at Home. */
	static HomeActivity atHome(Host host, String handNo, String password) {
		host.startToHome(false).findViewById(R.id.btnGoInfo).performClick();
		LoginActivity login = host.runUntilShown(LoginActivity.class);
		type(login, R.id.etLoginHandNo, handNo);
		type(login, R.id.etLoginPassword, password);
		login.findViewById(R.id.btnFastLogin).performClick();
		return host.runUntilShown(HomeActivity.class);
	}

	static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Tab 4 needs a login: hand number and password log in and lead on to the coupon pack. */
	@Test
	public void loginLeadsToTheScreenTheUserWasGoingTo() throws Exception {
		Host host = new Host();
		LoginActivity login = loginForTab4(host);
		type(login, R.id.etLoginHandNo, "10000001");
		type(login, R.id.etLoginPassword, "123456");
		login.findViewById(R.id.btnFastLogin).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(1, AppManager.INSTANCE.getUser().userID);
		assertEquals("10000001", AppManager.INSTANCE.getUser().handNo);
	}

	/** A wrong password shows the server's reason and keeps the login screen, whose "forgot hand number" opens the records. */
	@Test
	public void aWrongPasswordKeepsTheLoginScreen() throws Exception {
		Host host = new Host();
		LoginActivity login = loginForTab4(host);
		type(login, R.id.etLoginHandNo, "10000001");
		type(login, R.id.etLoginPassword, "654321");
		login.findViewById(R.id.btnFastLogin).performClick();
		host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("帐号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, AppManager.INSTANCE.getUser().userID);
		assertTrue(host.top() instanceof LoginActivity);
		login.findViewById(R.id.tvforgetHandNo).performClick();
		host.runUntilShown(HandNoRecordsActivity.class);
	}

	/** A site picked from the list (U.S1.1) opens its own login, which logs in as well. */
	@Test
	public void anotherSitesAccountLogsIn() throws Exception {
		Host host = new Host();
		LoginActivity login = loginForTab4(host);
		login.findViewById(R.id.llyLoginMer).performClick();
		host.runUntil(() -> login.citySelectList.getCount() == 4);
		host.step();
		login.citySelectList.getChildAt(1).findViewById(R.id.rly_popwindow_item).performClick();
		OtherLoginActivity other = host.runUntilShown(OtherLoginActivity.class);
		assertTrue(host.texts().startsWith("新浪微博"));
		type(other, R.id.etLoginHandNo, "10000002");
		type(other, R.id.etLoginPassword, "abc123");
		other.findViewById(R.id.btnFastLogin).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(2, AppManager.INSTANCE.getUser().userID);
	}

	/** Sina sign-in: the SDK's authorisation and screen name lead to U.T.3, which logs a new user in. */
	@Test
	public void sinaSignInLogsIn() throws Exception {
		Host host = new Host();
		loginForTab4(host).findViewById(R.id.llyOtherLogin).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(3, AppManager.INSTANCE.getUser().userID);
		assertEquals(WeiboLoginHelper.userId, AppManager.INSTANCE.getUser().nickname);
	}

	/** Tencent sign-in goes the same way through its own SDK. */
	@Test
	public void tencentSignInLogsIn() throws Exception {
		Host host = new Host();
		LoginActivity login = loginForTab4(host);
		login.findViewById(R.id.llyQQLogin).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(3, AppManager.INSTANCE.getUser().userID);
		assertEquals(com.tencent.weibo.sdk.android.a.b.j.a(login, "NICK"), AppManager.INSTANCE.getUser().nickname);
	}

	/** Renren sign-in: its SDK's session and user info lead to U.T.3 too. */
	@Test
	public void renrenSignInLogsIn() throws Exception {
		Host host = new Host();
		loginForTab4(host).findViewById(R.id.llyRenrenLogin).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(3, AppManager.INSTANCE.getUser().userID);
		assertEquals(AppManager.SITE_RENREN, Host.held("users").getJSONObject(2).getJSONArray("tokens").getJSONObject(0).getInt("site"));
	}

	/** Register: a new hand number from the server, a password, then logged in. */
	@Test
	public void registeringGivesANewLoggedInAccount() throws Exception {
		Host host = new Host();
		loginForTab4(host).findViewById(R.id.btnFastRegister).performClick();
		RegisterActivity register = host.runUntilShown(RegisterActivity.class);
		register.phoneEdit.performClick();
		host.runUntil(() -> register.phoneEdit.getText().toString().matches("\\d+"));
		String handNo = register.phoneEdit.getText().toString();
		type(register, R.id.etRegisterPassword, "pass12");
		type(register, R.id.etRegisterNickname, "新人");
		register.findViewById(R.id.btnRegister).performClick();
		host.runUntilShown(TicketPackActivity.class);
		assertEquals(handNo, AppManager.INSTANCE.getUser().handNo);
		assertEquals("新人", AppManager.INSTANCE.getUser().nickname);
		assertEquals(1, ApiRequests.login(0, 350500, AppManager.DUID, handNo, "pass12", -1, -1).code);
		// the device keeps no readable password
		assertFalse(new DatabaseHelper(register).getUser().password.contains("pass12"));
	}

	/** Register checks its fields as RegisterClickListener2 does: a fetched hand number, the password rule, a nickname of at most 12 bytes. */
	@Test
	public void registeringChecksItsFields() throws Exception {
		Host host = new Host();
		loginForTab4(host).findViewById(R.id.btnFastRegister).performClick();
		RegisterActivity register = host.runUntilShown(RegisterActivity.class);
		View submit = register.findViewById(R.id.btnRegister);
		type(register, R.id.etRegisterPassword, "pass12");
		submit.performClick();
		register.phoneEdit.performClick();
		host.runUntil(() -> register.phoneEdit.getText().toString().matches("\\d+"));
		type(register, R.id.etRegisterPassword, "pass-12");
		submit.performClick();
		assertEquals("密码由0~12位英文字母或数字组成", ShadowToast.getTextOfLatestToast());
		type(register, R.id.etRegisterPassword, "pass12");
		type(register, R.id.etRegisterNickname, "一二三四五六七");
		submit.performClick();
		assertEquals("昵称长度超出限制", ShadowToast.getTextOfLatestToast());
		host.step();
		assertEquals(register, host.top());
		assertEquals(0, AppManager.INSTANCE.getUser().userID);
	}
}
