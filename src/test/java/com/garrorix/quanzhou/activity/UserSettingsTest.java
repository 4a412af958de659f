/*
 * Exercises the settings-side screens under Robolectric through the shared Host: binding and
 * unbinding share accounts, the About page, sending a report and scanning a QR code for a ticket.
 * Screens open by clicks or by AppManager.INSTANCE.startActivityByIndex with a Bundle, and each
 * test waits on the Host until the expected screen or text appears. Results are checked on the
 * views and on the test server, through ApiClient, StubServer and the records that Host.held
 * returns.
 */
package com.garrorix.quanzhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.garrorix.api.ApiClient;
import com.garrorix.model.LoginToken;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.camera.CameraManager;
import com.garrorix.quanzhou.core.AppManager;
import com.garrorix.stub.StubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

	/** The sites of the user's stored sign-in tokens on the server (U.1.S). */
	private static String boundSites() {
		try {
			// Joins the site of each stored token in the server's order, so sites 1, 2 and 3 give
			// "123".
			StringBuilder b = new StringBuilder();
			for (LoginToken t : new ApiClient().getUserCityOuts(1, 350500, "list").getList())
				b.append(t.getSite());
			return b.toString();
		} catch (Throwable e) {
			throw new AssertionError(e);
		}
	}

	/** Share accounts: each site is bound (authorise + U.T.1), is still bound when the screen opens again, and is unbound. */
	@Test
	public void shareAccountsAreBoundAndUnbound() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000001", "123456").findViewById(R.id.btnGoShare).performClick();
		ShareListActivity share = host.runUntilShown(ShareListActivity.class);
		share.sinaRow.performClick();
		host.runUntil(() -> "已绑定".equals(share.sinaText.getText().toString()));
		share.qqRow.performClick();
		host.runUntil(() -> "已绑定".equals(share.qqText.getText().toString()));
		share.thirdRow.performClick();
		host.runUntil(() -> "已绑定".equals(share.thirdText.getText().toString()));
		assertEquals("123", boundSites());
		// Closing the screen and opening it again makes the second screen read the bound state
		// afresh.
		share.finish();
		host.runUntilShown(HomeActivity.class).findViewById(R.id.btnGoShare).performClick();
		ShareListActivity again = host.runUntilShown(ShareListActivity.class);
		// A row's tag 1 marks it bound; unbinding below turns the tag to -1.
		assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(again.sinaRow.getTag(), again.qqRow.getTag(), again.thirdRow.getTag()));
		for (View row : new View[] { again.sinaRow, again.qqRow, again.thirdRow }) {
			row.performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			host.runUntil(() -> (Integer) row.getTag() == -1);
		}
		// No token for site 2 or 3 may remain on the server.
		assertFalse(boundSites().matches(".*[23].*"));
	}

	/** About: the version, no newer one (S.S.1), the city's partners (S.S.3), whose icon opens its page. */
	@Test
	public void aboutShowsTheVersionAndPartners() throws Exception {
		Host host = new Host();
		// The test starts logged out, and the About page opens without a login.
		host.startToHome(false).findViewById(R.id.btnGoAbout).performClick();
		MoreAboutActivity about = host.runUntilShown(MoreAboutActivity.class);
		// The partner list arrives after the screen opens, so the texts are checked only once it
		// is set.
		host.runUntil(() -> about.partners != null);
		assertTrue(host.texts().contains(AppManager.VERSION_NAME));
		assertTrue(host.texts().contains("泉州晚报 | 泉州交通台"));
		about.findViewById(R.id.ivMoreAboutP2).performClick();
		// The icon's click starts a view of the partner's page, read from the intent that
		// Robolectric recorded.
		assertEquals("http://m.portal.example/partner2.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	/** A report from a merchant's menu: content and an optional 11-digit phone go to L.1.2. */
	@Test
	public void aReportIsSent() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		Bundle data = new Bundle();
		data.putInt("merID", 1001);
		data.putInt("objType", 4);
		data.putString("objName", "侨乡闽菜馆");
		// Screen index 34 opens the report screen for merchant 1001 with object type 4, as a
		// merchant's menu would.
		AppManager.INSTANCE.startActivityByIndex(34, data);
		OtherErrActivity report = host.runUntilShown(OtherErrActivity.class);
		View commit = report.findViewById(R.id.tvErrorCommit);
		commit.performClick();
		assertEquals("请输入投诉信息", ShadowToast.getTextOfLatestToast());
		UserLoginTest.type(report, R.id.etErrorContent, "电话打不通");
		// Ten digits are refused; the eleven digits below are accepted and the screen returns
		// home.
		UserLoginTest.type(report, R.id.etErrorEmail, "1380000000");
		commit.performClick();
		assertEquals("请输入正确的11位手机号码（只包含0~9）", ShadowToast.getTextOfLatestToast());
		UserLoginTest.type(report, R.id.etErrorEmail, "13800000000");
		commit.performClick();
		host.runUntilShown(HomeActivity.class);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// a quote in the text reaches the server as typed
		AppManager.INSTANCE.startActivityByIndex(34, data);
		report = host.runUntilShown(OtherErrActivity.class);
		UserLoginTest.type(report, R.id.etErrorContent, "门口写着'暂停营业'");
		UserLoginTest.type(report, R.id.etErrorEmail, "13800000000");
		report.findViewById(R.id.tvErrorCommit).performClick();
		host.runUntilShown(HomeActivity.class);
		// Host.held("feedback") is the server's list of received reports, and its last entry must
		// carry the quote unchanged.
		assertEquals("门口写着'暂停营业'", Host.held("feedback").getJSONObject(Host.held("feedback").length() - 1).getString("content"));
	}

	/** Opens the scanner as the ticket screen does (its message 259). */
	private static CaptureActivity scanner(Host host) {
		Bundle scan = new Bundle();
		scan.putBoolean("isOffline", false);
		// Screen index 32 with isOffline false opens the scanner.
		AppManager.INSTANCE.startActivityByIndex(32, scan);
		return host.runUntilShown(CaptureActivity.class);
	}

	/**
	 * The scanner of a coupon in the pack: "go to password" goes back to the ticket's password dialog;
	 * a merchant's QR code in the camera's frames is decoded and handed back (2048), which uses the coupon.
	 */
	@Test
	public void theScannerReadsACodeForTheTicketScreen() throws Exception {
		Host host = new Host();
		UserLoginTest.atHome(host, "10000001", "123456");
		Bundle ticket = new Bundle();
		ticket.putInt("TICKET_DETAIL_PARAM_DOWNID", 1);
		// Index 17 opens the detail of the coupon with download id 1.
		AppManager.INSTANCE.startActivityByIndex(17, ticket);
		TicketDetailActivity detail = host.runUntilShown(TicketDetailActivity.class);
		host.runUntil(() -> detail.ticket != null);
		scanner(host).findViewById(R.id.btnGoPw).performClick();
		host.runUntil(() -> host.top() == detail && detail.sureDialog != null && detail.sureDialog.isShowing());
		// Dismissed so that the second scanner run starts with no dialog open.
		detail.sureDialog.dismiss();

		CaptureActivity capture = scanner(host);
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		// Robolectric creates no real surface, so each holder callback is told that one exists,
		// which lets the capture screen open the camera.
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(preview.getHolder());
		host.step();
		// The camera is private to CameraManager, so it is read by reflection.
		Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		Rect frame = CameraManager.get().getFramingRectInPreview();
		// The code is square, so its side is the frame's shorter edge; a 300 by 200 frame gives a
		// side of 200.
		int side = Math.min(frame.width(), frame.height());
		BitMatrix code = new QRCodeWriter().encode(StubServer.merchantCode(1002), BarcodeFormat.QR_CODE, side, side);
		// an NV21 frame: the code's modules dark in the luminance plane, inside the scan frame
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma; the luminance plane is overwritten below.
		Arrays.fill(nv21, (byte) 128);
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++) {
				int cx = x - frame.left, cy = y - frame.top;
				// Luminance is 0 where the code's module at the pixel's offset from the frame's
				// top-left corner is dark, and 255 everywhere else.
				nv21[y * size.width + x] = (byte) (cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy) ? 0 : 255);
			}
		// Hands the frame to the camera's preview callback as if the camera had delivered it.
		shadowOf(camera).invokePreviewCallback(nv21);
		// The decoded code goes back to the ticket screen, which then shows the coupon as used.
		host.runUntil(() -> host.top() == detail && host.texts().contains("已使用"));
		// The camera must be released once scanning ends.
		assertTrue(shadowOf(camera).isReleased());
	}
}
