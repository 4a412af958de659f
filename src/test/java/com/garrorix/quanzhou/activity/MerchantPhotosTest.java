/*
 * Robolectric tests for a merchant's comments-and-photos page, MerchantDetailPCActivity. They
 * check how comments and photos are paged, the full-screen gallery, the favourite button and
 * uploading a picked photo. Each test first adds extra comments or photos through ApiClient, then
 * opens the merchant through MerchantDetailTest.open and the detail's buttons. It then waits on
 * the page's own fields with host.runUntil. scrollToEnd asks for the second page by feeding the
 * page's scroll callback directly instead of sending touches.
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
import android.view.View;
import android.widget.Gallery;

import com.garrorix.api.ApiClient;
import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MerchantPhotosTest {

	/** The page scrolled to its end, as the user pulls for more. */
	static void scrollToEnd(MerchantDetailPCActivity pc) {
		// The content height is passed as the scroll position, so the callback sees the bottom
		// reached. The tests after it depend on that to fetch the next page.
		pc.onScrollChanged(pc.scrollView, pc.scrollView.getContentHeight());
	}

	/** M.L.1: 21 comments come 20 to a page; the end of the page fetches the rest. */
	@Test
	public void commentsArePagedWithTheirReplies() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		// Adding 19 comments to those already held gives the asserted 21: a full first page of 20
		// and exactly one comment left for the second page.
		for (int i = 0; i < 19; i++)
			new ApiClient().addMerchantComment(2, 1001, 3, "", "", "评论" + i, -1, -1);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.btnMerPinglunList03).performClick();
		MerchantDetailPCActivity pc = host.runUntilShown(MerchantDetailPCActivity.class);
		// At least 20 rows must be drawn before the scroll. Otherwise the end-of-page fetch could
		// run before the first page is in.
		host.runUntil(() -> pc.comments != null && pc.contentLayout3.getChildCount() >= 20);
		assertEquals(21, pc.commentCount);
		assertTrue(host.texts().contains("评论18"));
		scrollToEnd(pc);
		// isLastPage is set only once the second page has come back, so the row count below sees
		// every comment.
		host.runUntil(() -> pc.comments.size() == 21 && pc.isLastPage);
		// the second page adds the oldest comment, with the merchant's reply, after the first 20
		int rows = 0;
		// Only children holding a tvComment view are counted, so any other child of the layout
		// does not change the total of 21.
		for (int i = 0; i < pc.contentLayout3.getChildCount(); i++)
			rows += pc.contentLayout3.getChildAt(i).findViewById(R.id.tvComment) != null ? 1 : 0;
		assertEquals(21, rows);
		// host.texts() joins view texts with " | ", so the comment and its reply must appear next
		// to each other. The reply is indented by five ideographic spaces.
		assertTrue(host.texts().contains("姜母鸭很香。 | \u3000\u3000\u3000\u3000\u3000谢谢光临"));
	}

	/** M.L.3: 16 photos, 15 to a page; a thumbnail of the second page opens the full-screen gallery of them all at its picture. */
	@Test
	public void photosArePagedAndOpenInTheGallery() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		// Adding 14 photos to the merchant's existing ones gives the asserted 16: 15 on the first
		// page and one on the second.
		for (int i = 0; i < 14; i++)
			new ApiClient().uploadMerchantImage(2, 1001, "http://api.service.example/img/shop" + i + ".png", -1, -1);
		MerchantDetailActivity d = open(host, 1001);
		d.findViewById(R.id.rlyMerPic).performClick();
		MerchantDetailPCActivity pc = host.runUntilShown(MerchantDetailPCActivity.class);
		host.runUntil(() -> pc.pictures != null && pc.pictures.size() == 15);
		assertEquals(16, pc.pictureCount);
		scrollToEnd(pc);
		host.runUntil(() -> pc.pictures.size() == 16 && pc.isLastPage);
		// Index 15 is the 16th picture, which only the second page brings. Its url is also the tag
		// of its thumbnail view.
		String last = pc.pictures.get(15).url;
		View thumb = pc.contentLayout3.findViewWithTag(last);
		// The click waits until the thumbnail's loading bar is gone.
		host.runUntil(() -> thumb.findViewById(R.id.loadingBar).getVisibility() == View.GONE);
		thumb.findViewById(R.id.storeImg).performClick();
		host.step();
		Gallery gallery = ShadowDialog.getLatestDialog().findViewById(R.id.gallery);
		assertEquals(16, gallery.getAdapter().getCount());
		// The gallery holds all 16 pictures but opens at index 15, the thumbnail that was tapped,
		// not at the first picture.
		assertEquals(15, gallery.getSelectedItemPosition());
		// the picture takes the spinner's place
		host.runUntil(() -> gallery.getSelectedView().findViewById(R.id.emptyProgress).getVisibility() == View.GONE);
	}

	/** The bottom bar: favourite after login, and a picked photo uploaded (S.F.1 + L.0.8) and shown. */
	@Test
	public void favouriteAndAddAPhoto() throws Throwable {
		Host host = new Host();
		host.startToHome(false);
		MerchantDetailActivity d = open(host, 1002);
		d.findViewById(R.id.rlyMerPic).performClick();
		MerchantDetailPCActivity pc = host.runUntilShown(MerchantDetailPCActivity.class);
		host.runUntil(() -> pc.pictures != null);
		assertTrue(host.texts().contains("暂无图片"));
		// This first tap comes before login. Only the tap after host.logIn is expected to set
		// favorited.
		pc.icon1.performClick();
		host.logIn("10000001", "123456");
		pc.icon1.performClick();
		host.runUntil(() -> pc.favorited);
		assertEquals("取消收藏", pc.text1.getText().toString());
		assertTrue(held("users").getJSONObject(0).getJSONArray("follows").toString().contains("1002"));
		pc.icon4.performClick();
		// Item 1 of the chooser dialog starts an activity for a result. Its intent is answered
		// below with receiveResult.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(pc).getNextStartedActivityForResult().intent;
		// A real 40×30 PNG is written to the app cache so that the returned file Uri points to a
		// readable image.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(pc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		host.runUntil(() -> pc.pictures != null && pc.pictures.size() == 1);
		// The upload becomes the held photo record at index 3 and carries the merchant's id, 1002.
		assertEquals(1002, held("photos").getJSONObject(3).getInt("merID"));
		// back on the detail, the new photo counts
		pc.finish();
		// Once the page closes, the detail's picture count text must change to one picture.
		host.runUntil(() -> d.picNumView.getText().toString().equals("(1张)"));
	}
}
