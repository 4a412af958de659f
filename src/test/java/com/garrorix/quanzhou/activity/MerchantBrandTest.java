/*
 * Robolectric tests for a brand's screens. One path starts from a merchant's detail, goes to the
 * brand's branch list, then to a branch's detail and the branch map. The other starts the brand
 * offers screen directly by index 8 with a brandID and brandName. They reuse open and back from
 * MerchantDetailTest, so each screen is reached and left the same way as there. shows() tells
 * whether a logo view holds a bitmap that is still live.
 */
package com.garrorix.quanzhou.activity;

import static com.garrorix.quanzhou.activity.MerchantDetailTest.back;
import static com.garrorix.quanzhou.activity.MerchantDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrorix.quanzhou.Host;
import com.garrorix.quanzhou.R;
import com.garrorix.quanzhou.core.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantBrandTest {

	/**
	 * Returns false for a null view, which findViewWithTag gives before the row exists. It returns
	 * true only when the ImageView holds a BitmapDrawable whose bitmap is present and not
	 * recycled, so a logo freed while its page was hidden counts as not shown. A view that is not
	 * an ImageView would throw ClassCastException.
	 */
	static boolean shows(View logo) {
		Object d = logo == null ? null : ((ImageView) logo).getDrawable();
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null && !((BitmapDrawable) d).getBitmap().isRecycled();
	}

	/** B.0.1: the detail's "other branches" lists the brand's shops in the city; a row opens one, the map shows them all. */
	@Test
	public void brandBranchesListAndMap() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		open(host, 1003).findViewById(R.id.btnMerOther).performClick();
		BrandBranchActivity b = host.runUntilShown(BrandBranchActivity.class);
		ListView list = b.findViewById(R.id.lvBrandBranch);
		// The adapter may exist before its data arrives, so the wait also requires exactly 2 rows,
		// one per branch in the city.
		host.runUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
		assertTrue(host.texts().contains("东海火锅城(浦西店)"));
		// The test does not fix the order of the two branches, so it picks whichever index holds
		// merchant 1007.
		int pos = b.branches.get(0).id == 1007 ? 0 : 1;
		// The same value is passed as position and row id, with no row view.
		list.performItemClick(null, pos, pos);
		MerchantDetailActivity d = host.runUntilShown(MerchantDetailActivity.class);
		assertEquals(1007, d.merId);
		back(host);
		// After back the branch list must be on top again, so it is looked up afresh rather than
		// reusing b.
		host.runUntilShown(BrandBranchActivity.class).findViewById(R.id.btnShowOnMap).performClick();
		// Both listed branches become map points, so the count matches the 2 rows above.
		assertEquals(2, host.runUntilShown(MerMapActivity.class).overlayPoints.size());
	}

	/** B.0.2: the brand's coupons and cards with their logos; each opens its page, the logos show again on return. */
	@Test
	public void brandOffersShowCouponsAndCardsWithLogos() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		Bundle extras = new Bundle();
		extras.putInt("brandID", 1);
		extras.putString("brandName", "侨乡闽菜馆");
		AppManager.INSTANCE.startActivityByIndex(8, extras);
		BrandDiscountActivity b = host.runUntilShown(BrandDiscountActivity.class);
		// Waits until both tagged logos hold live bitmaps. The ids in the tags, 2002 and 3001, are
		// the ones that rows 1 and 2 open below.
		host.runUntil(() -> shows(b.listLayout.findViewWithTag("ico_1_2002")) && shows(b.listLayout.findViewWithTag("ico_2_3001")));
		String texts = host.texts();
		for (String s : new String[] {"满100减20", "招牌菜8折", "5个贝壳", "工行信用卡9折"})
			assertTrue(s + " in " + texts, texts.contains(s));
		// Child 1 is expected to be the coupon row, whose page receives coupID 2002.
		b.listLayout.getChildAt(1).performClick();
		assertEquals(2002, host.runUntilShown(TicketDetailActivity.class).getIntent().getIntExtra("coupID", 0));
		back(host);
		// Being on top is not enough here: the wait also requires the coupon logo to be live again
		// after the return.
		host.runUntil(() -> host.top() == b && shows(b.listLayout.findViewWithTag("ico_1_2002")));
		b.listLayout.getChildAt(2).performClick();
		// discID is read as a Serializable and compared with the boxed Integer 3001, so a Long or
		// String extra would fail the test.
		assertEquals(3001, host.runUntilShown(CardInfoActivity.class).getIntent().getSerializableExtra("discID"));
		back(host);
		host.runUntilShown(BrandDiscountActivity.class).findViewById(R.id.btnOther).performClick();
		assertEquals(1, host.runUntilShown(BrandBranchActivity.class).brandId);
		back(host);
		host.runUntilShown(BrandDiscountActivity.class).findViewById(R.id.tvGoUnion).performClick();
		assertEquals(1, host.runUntilShown(UnionActivity.class).getIntent().getIntExtra("unionID", 0));
	}
}
