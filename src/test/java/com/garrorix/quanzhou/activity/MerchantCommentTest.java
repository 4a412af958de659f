/*
 * Robolectric tests for the comment form and the share screen. Each action first asks for a login
 * through host.logIn. After that, a posted comment refreshes whichever screen opened the form,
 * either the detail or the comments page. Sharing binds the weibo account on the first press and
 * posts on the next. held() gives JSONArrays whose entries the tests read back to check what was
 * stored: the comment's star, content and image, and the single share action. form() must be
 * called only after the form has been started.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.Host.held;
import static com.garrorix.quanzhou.activity.MerchantDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MerchantCommentTest {

	/** The comment form in front, its bindings read. */
	static CommentActivity form(Host host) {
		// Waits for the form before reading its fields; the caller may have just logged in, which
		// delays it.
		CommentActivity c = host.runUntilShown(CommentActivity.class);
		// The progress dialog covers loading the form's bindings. Using the Sina switch before it
		// closes would read a stale tag.
		host.runUntil(() -> c.progressDialog != null && !c.progressDialog.isShowing());
		return c;
	}

	/** Stars, words, a picture and the Sina switch: S.F.1 + L.0.1, the Sina post, and the detail shows three comments. */
	@Test
	public void commentWithStarsPhotoAndSinaShareRefreshesTheDetail() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnMerPinglunGo03).performClick();
		// The first press only asks for the login; once logged in, the form opens on its own.
		host.logIn("10000001", "123456");
		CommentActivity c = form(host);
		// A tag of -1 means not yet bound. After the click and the binding it becomes 1, which the
		// next line waits for.
		assertEquals(-1, c.sinaButton.getTag());
		c.sinaButton.performClick();
		host.runUntil(() -> Integer.valueOf(1).equals(c.sinaButton.getTag()));
		((android.widget.RatingBar) c.findViewById(R.id.rbarComment)).setRating(4);
		c.commentEdit.setText("鸭子很嫩");
		c.findViewById(R.id.ivCommitPic).performClick();
		// Item 1 of the picture dialog starts an activity for a result; its intent is captured so
		// the result can be answered.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
		// A real 40x30 JPEG in the cache dir stands in for the picked image, so decoding and
		// uploading have a file to read.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		c.findViewById(R.id.tvComment).performClick();
		// The detail started at "(2条)" for merchant 1001, so "(3条)" shows that the new comment is
		// counted after the form closes.
		host.runUntil(() -> host.top() == d && d.commentCountView.getText().toString().equals("(3条)"));
		// the newest comment is among the two that the detail shows
		host.runUntil(() -> host.texts().contains("鸭子很嫩"));
		JSONArray comments = held("comments");
		// The last entry is taken as the comment just posted.
		JSONObject mine = comments.getJSONObject(comments.length() - 1);
		assertEquals(4, mine.getInt("star"));
		assertEquals("鸭子很嫩", mine.getString("content"));
		// The image was uploaded before the comment was sent, so its stored URL carries the upload
		// path.
		assertTrue(mine.getString("imgUrls").contains("upload/"));
		host.runUntil(() -> ShadowToast.showedToast("新浪微博分享成功"));
	}

	/** The comments page: a comment written after the login it asks for, then another, each shows at the top of the list. */
	@Test
	public void commentFromThePhotosPageRefreshesItsList() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnMerPinglunList03).performClick();
		MerchantDetailPCActivity pc = host.runUntilShown(MerchantDetailPCActivity.class);
		// Waits for the list to load so that the counts below start from 2.
		host.runUntil(() -> pc.comments != null);
		String[] words = {"第二次来", "第三次来"};
		for (int i = 0; i < 2; i++) {
			// Only the first round asks for a login; the second reuses the session, so logIn is
			// not called again.
			pc.icon2.performClick();
			if (i == 0)
				host.logIn("10000001", "123456");
			CommentActivity c = form(host);
			c.commentEdit.setText(words[i]);
			c.findViewById(R.id.tvComment).performClick();
			// Copied into a local because the lambda needs an effectively final value. Starting
			// from 2 comments, round 0 expects 3 and round 1 expects 4.
			int n = 3 + i;
			host.runUntil(() -> host.top() == pc && pc.comments != null && pc.comments.size() == n);
			// The newest comment is first in the list.
			assertEquals(words[i], pc.comments.get(0).content);
			assertTrue(host.texts().contains(words[i]));
		}
	}

	/** A refused comment (no such merchant) keeps the form open to try again. */
	@Test
	public void aRefusedCommentKeepsTheForm() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		AppManager.INSTANCE.startActivityByIndex(22, null);
		host.logIn("10000001", "123456");
		Bundle b = new Bundle();
		b.putInt("merID", 999);
		b.putString("merName", "none");
		// Merchant 999 is unknown, so the server refuses the comment.
		AppManager.INSTANCE.startActivityByIndex(31, b);
		CommentActivity c = form(host);
		c.findViewById(R.id.tvComment).performClick();
		host.runUntil(() -> "点评失败".equals(ShadowToast.getTextOfLatestToast()));
		// The form must still be on top and not finishing, so the text can be sent again.
		assertTrue(host.top() == c && !c.isFinishing());
	}

	/** Share text to Sina (39): bind, post, S.1.1 counts it; the same text again isn't posted twice. */
	@Test
	public void shareToSinaBindsPostsAndIsCountedOnce() throws Exception {
		// shareContent is static and outlives a test. It is reset so that round 0's text is not
		// treated as already shared.
		MerchantShareActivity.shareContent = "";
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnIco4).performClick();
		host.logIn("10000001", "123456");
		for (int round = 0; round < 2; round++) {
			d.findViewById(R.id.btnIco4).performClick();
			// Item 0 of the share dialog opens the Sina share screen.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			MerchantShareActivity s = host.runUntilShown(MerchantShareActivity.class);
			assertTrue(s.commentText.getText().toString().contains("侨乡闽菜馆"));
			if (round == 0) {
				// In round 0 the first press only binds the account; the press below then posts.
				s.commentButton.performClick();
				host.runUntil(() -> "新浪微博绑定成功".equals(ShadowToast.getTextOfLatestToast()));
			}
			s.commentButton.performClick();
			host.runUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("分享成功"));
			JSONArray actions = held("actions");
			// Still exactly one action after round 1: the same text posted again adds no second
			// record.
			assertEquals(1, actions.length());
			assertEquals(102, actions.getJSONObject(0).getInt("point"));
			assertEquals(1001, actions.getJSONObject(0).getInt("objID"));
			// After the repeated text the share screen stays open, so the test closes it; in round
			// 0 it returns to the detail by itself.
			if (round == 1) {
				assertTrue(!s.isFinishing());
				s.finish();
			}
			host.runUntil(() -> host.top() == d);
		}
	}

	/** Share text to Tencent weibo: bind through its sign-in, post, then S.1.1. */
	@Test
	public void shareToTencent() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnIco4).performClick();
		host.logIn("10000001", "123456");
		d.findViewById(R.id.btnIco4).performClick();
		// Item 1 chooses Tencent weibo.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		MerchantShareActivity s = host.runUntilShown(MerchantShareActivity.class);
		s.commentButton.performClick();
		// A tag of 1 marks the Tencent binding as done; only the next press posts.
		host.runUntil(() -> Integer.valueOf(1).equals(s.commentButton.getTag()));
		s.commentButton.performClick();
		host.runUntil(() -> host.top() == d);
		assertEquals(1, held("actions").length());
	}
}
