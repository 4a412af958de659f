/*
 * Drives the profile screens under Robolectric through the shared Host, which starts the app,
 * waits for activities and lets queued work run. The app's calls reach a test server, and the
 * asserts read its state back. Each test logs in through profile (or through another site's
 * login), acts on real views and dialogs through Robolectric shadows, and checks what the screen
 * shows and what the server or AppManager.INSTANCE now holds. Toasts and dialogs are read from
 * global shadow state, so a test waits on that state or resets it before relying on it.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.api.ApiRequests;
import com.garrorix.model.UserProfile;
import com.garrorix.quanzhou.CropImage.CropImage;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

	/** The side menu's "my info", once logged in. */
	static MyInfoActivity profile(Host host) {
		// Logs in as user 10000001 with password 123456, then taps the home screen's button that
		// opens the profile.
		UserLoginTest.atHome(host, "10000001", "123456").findViewById(R.id.btnGoInfo).performClick();
		MyInfoActivity info = host.runUntilShown(MyInfoActivity.class);
		// The form fills in after the screen is shown, so returning only once the nickname has
		// arrived keeps callers from editing or reading an empty form.
		host.runUntil(() -> info.nicknameEdit.getText().toString().equals("小泉(10000001)"));
		return info;
	}

	/** U.0.1 fills the form; a new nickname, sex and birthday are saved with U.0.2. */
	@Test
	public void theProfileLoadsAndSavesItsEdits() throws Throwable {
		Host host = new Host();
		MyInfoActivity info = profile(host);
		assertEquals("13800000001", info.telEdit.getText().toString());
		assertEquals("男", info.sexView.getText().toString());
		info.nicknameEdit.requestFocus();
		info.nicknameEdit.setText("阿泉");
		info.findViewById(R.id.llyGetFocus).requestFocus();
		info.sexView.performClick();
		AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item index 2 of the sex chooser is the value 2 that the server returns at the end.
		shadowOf(sex).clickOnItem(2);
		info.birthdayView.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 4 is May and the field shows 1990-5-20.
		date.updateDate(1990, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.step();
		assertEquals("1990-5-20", info.birthdayView.getText().toString());
		info.findViewById(R.id.tvSaveInfo).performClick();
		host.runUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reads straight from the server for user 1 in city 350500, so the save is checked apart
		// from the screen.
		UserProfile saved = new ApiClient().getUserProfile(1, 350500);
		assertEquals("阿泉", saved.getNickname());
		assertEquals(2, saved.getSex());
		assertEquals("1990-5-20", saved.getBirthday());
		assertEquals("阿泉", AppManager.INSTANCE.getUser().nickname);
	}

	/** A photo from the camera goes through the crop screen, is uploaded (S.F.1) and becomes the avatar (U.0.2). */
	@Test
	public void aNewAvatarIsCroppedUploadedAndShown() throws Exception {
		// Set before the Host starts, so the app finds external storage mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Host host = new Host();
		MyInfoActivity info = profile(host);
		info.avatarView.performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 is the camera, and the test itself then writes the photo that the camera would
		// have taken.
		shadowOf(chooser).clickOnItem(0);
		// the camera takes the photo into temp.jpg
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File temp = new File(AppManager.INSTANCE.DEFAULT_UPLOAD_IMG_PATH, "temp.jpg");
		temp.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(temp)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Request code 3 is the camera's result and -1 is Activity.RESULT_OK, with no intent data;
		// the photo is the temp.jpg written above.
		info.onActivityResult(3, -1, null);
		CropImage crop = host.runUntilShown(CropImage.class);
		host.runUntil(() -> crop.findViewById(R.id.save).isEnabled());
		crop.findViewById(R.id.save).performClick();
		// The wait ends when the app-wide logo and the screen's bitmap are the same non-null
		// object.
		host.runUntil(() -> AppManager.iUserLogo == info.headBitmap && info.headBitmap != null);
		// The bytes that the screen uploaded must equal those the server now serves as user 1's
		// avatar.
		assertArrayEquals(info.avatarBytes, avatar());
		// from the album the picked image is uploaded as it is
		info.avatarView.performClick();
		// Item 1 picks from the album; the result with request code 2 below reaches no crop
		// screen.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(temp)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// avatarBytes is compared by identity below, so the wait ends only once a new array has
		// replaced this one and it matches the server's avatar.
		byte[] before = info.avatarBytes;
		info.onActivityResult(2, -1, null);
		host.runUntil(() -> info.avatarBytes != before && Arrays.equals(info.avatarBytes, avatar()));
	}

	/** The avatar that the server gives for user 1. */
	private static byte[] avatar() {
		try {
			// Called inside runUntil lambdas, so an IOException is rethrown unchecked as an
			// AssertionError.
			return new URL("http://api.service.example/S.P.1/1.jpg").openStream().readAllBytes();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The profile's "change password": the checked old and new passwords go to U.0.3, and the new one logs in. */
	@Test
	public void thePasswordIsChanged() throws Exception {
		Host host = new Host();
		profile(host).changePwdButton.performClick();
		ChangePwdActivity change = host.runUntilShown(ChangePwdActivity.class);
		UserLoginTest.type(change, R.id.etOldPwd, "123456");
		UserLoginTest.type(change, R.id.etNewPwd, "newPw7");
		UserLoginTest.type(change, R.id.etNewPwdAgain, "newPw7");
		change.findViewById(R.id.btnPwdSure).performClick();
		host.runUntilShown(MyInfoActivity.class);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Code 1 is the server's answer to a login with the new password.
		assertEquals(1, ApiRequests.login(0, 350500, AppManager.DUID, "10000001", "newPw7", -1, -1).code);
	}

	/** Letters and digits only, up to 12; both new entries alike; a wrong old password is refused by the server. */
	@Test
	public void aBadPasswordChangeIsRefused() throws Exception {
		Host host = new Host();
		profile(host).changePwdButton.performClick();
		ChangePwdActivity change = host.runUntilShown(ChangePwdActivity.class);
		// In order, the tries are a space in the new password, 13 characters, two entries that
		// differ and a wrong old password; each is matched with the toast of the same index below.
		String[][] tries = { { "123456", "new pw", "new pw" }, { "123456", "abcdefghijklm", "abcdefghijklm" },
				{ "123456", "newPw7", "newPw8" }, { "654321", "newPw7", "newPw7" } };
		String[] said = { "密码由0~12位英文字母或数字组成", "密码由0~12位英文字母或数字组成", change.getString(R.string.pwd_dismatch),
				change.getString(R.string.change_pwd_fail) };
		for (int i = 0; i < tries.length; i++) {
			UserLoginTest.type(change, R.id.etOldPwd, tries[i][0]);
			UserLoginTest.type(change, R.id.etNewPwd, tries[i][1]);
			UserLoginTest.type(change, R.id.etNewPwdAgain, tries[i][2]);
			// Cleared so that the wait below sees only this try's toast and not the one left by
			// the previous try.
			ShadowToast.reset();
			change.findViewById(R.id.btnPwdSure).performClick();
			host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(said[i], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(host.top() == change);
		// The old password still logs in, so none of the tries changed it.
		assertEquals(1, ApiRequests.login(0, 350500, AppManager.DUID, "10000001", "123456", -1, -1).code);
	}

	/** Logged in with another site's account, the profile is that site's to edit: no save, no password, no avatar choice. */
	@Test
	public void anotherSitesProfileIsReadOnly() throws Exception {
		Host host = new Host();
		// The test starts logged out, so the profile button leads to the login screen.
		host.startToHome(false).findViewById(R.id.btnGoInfo).performClick();
		LoginActivity login = host.runUntilShown(LoginActivity.class);
		login.findViewById(R.id.llyLoginMer).performClick();
		// The site list loads four rows; row 2 is the site whose account is used, and the notice
		// below names it.
		host.runUntil(() -> login.citySelectList.getChildCount() == 4);
		login.citySelectList.getChildAt(2).findViewById(R.id.rly_popwindow_item).performClick();
		OtherLoginActivity other = host.runUntilShown(OtherLoginActivity.class);
		UserLoginTest.type(other, R.id.etLoginHandNo, "10000001");
		UserLoginTest.type(other, R.id.etLoginPassword, "123456");
		other.findViewById(R.id.btnFastLogin).performClick();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoInfo).performClick();
		MyInfoActivity info = host.runUntilShown(MyInfoActivity.class);
		assertTrue(host.texts(), host.texts().contains("个人信息请到 腾讯微博 进行修改"));
		assertEquals(View.GONE, info.saveButton.getVisibility());
		assertEquals(View.GONE, info.changePwdButton.getVisibility());
		assertFalse(info.nicknameEdit.isEnabled());
		// The disabled field still fills from the server; waiting for it lets the screen finish
		// loading before the avatar is tapped.
		host.runUntil(() -> info.nicknameEdit.getText().length() > 0);
		// Tapping the avatar must open no dialog, so the count of shown dialogs is taken before
		// the tap and compared after it.
		int dialogs = ShadowDialog.getShownDialogs().size();
		info.avatarView.performClick();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}
}
