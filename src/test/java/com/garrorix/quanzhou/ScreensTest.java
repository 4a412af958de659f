package com.garrorix.quanzhou;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.garrorix.quanzhou.activity.MenuWaterActivity;
import com.garrorix.quanzhou.core.AppManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Dish ordering (58) comes before the dish list (53) and dish info (55), which it opens. */
	private static final int[] ORDER = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 14, 17, 18, 19, 20, 21, 22, 23,
			24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
			49, 50, 51, 52, 54, 56, 57, 58, 53, 55, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69};

	/** Each screen of AppManager's list opens, as the app starts it, with the extras its callers put. */
	@Test
	public void everyScreenInAppManagersListOpens() throws Exception {
		Host host = new Host();
		host.startToHome(false);
		List<?> names = ReflectionHelpers.getField(AppManager.INSTANCE, "iActiNameList");
		List<String> failed = new ArrayList<>();
		for (int i : ORDER) {
			try {
				if (i == 58) { // the menu of this test, not one that an earlier test left
					MenuWaterActivity.dishes = null;
				}
				AppManager.INSTANCE.startActivityByIndex(i, extras(i));
				host.step();
				if (i == 58) { // the dish list and dish info show what the menu has loaded
					host.runUntil(() -> MenuWaterActivity.dishes != null && !MenuWaterActivity.dishes.isEmpty());
				}
				assertEquals(names.get(i), host.top().getClass().getName());
			} catch (Throwable e) {
				failed.add(i + " " + e);
			}
		}
		assertEquals(String.join("\n", failed), 0, failed.size());
	}

	/** The extras that the screen's callers put, with ids that the server stand-in holds. */
	private static Bundle extras(int index) {
		Bundle b = new Bundle();
		switch (index) {
		case 8: // BrandDiscount, from push type 28
		case 24: // BrandBranch, from push type 5
			b.putInt("brandID", 1);
			b.putString("brandName", "brand");
			break;
		case 11: // MerchantDetail
		case 45:
			b.putInt("merId", 1001);
			break;
		case 17: // TicketDetail, a coupon of a merchant's list
			b.putInt("coupID", 2001);
			break;
		case 18: // Payment, from GrouponBuy
			b.putString("PAYMENT_PARAM_SUBJECT", "deal");
			b.putString("PAYMENT_PARAM_BODY", "deal");
			b.putInt("PAYMENT_PARAM_PRICE", 3990);
			b.putInt("PAYMENT_OBJID", 8001);
			b.putInt("PAYMENT_OBJCOUNT", 1);
			break;
		case 29: // Topic, TopicCard
		case 59:
			b.putInt("packID", 10);
			break;
		case 30: // Web pages
		case 60:
		case 69:
			b.putString("web_url", "http://m.portal.example/contact.aspx?handNo=0&city=350500");
			break;
		case 31: // Comment, Share, MerErr, OtherErr, Card, MerCouponList, MenuWater, Groupon: a merchant
		case 39:
		case 61:
		case 63:
		case 34:
		case 66:
		case 58:
			b.putInt("merID", 1001);
			b.putString("merName", "merchant");
			break;
		case 33: // SearchResult
			b.putString("key", "火锅");
			break;
		case 35: // SearchResult2 by category
			b.putInt("catId", 1000);
			break;
		case 41: // Union, GetAward
		case 43:
			b.putInt("unionID", 1);
			b.putString("award", "消费三次");
			break;
		case 42: // UnionTicket, a member of the union page
			b.putInt("objID", 1001);
			b.putInt("objType", 4);
			break;
		case 44: // MerMap, around a point
		case 27:
			b.putDouble("lat", 24.9089);
			b.putDouble("lng", 118.5894);
			break;
		case 48: // GrouponContent, GrouponBranch
		case 50:
			b.putInt("grouponID", 8001);
			break;
		case 49: // GrouponBuy
			b.putInt("id", 8001);
			b.putInt("price", 3990);
			b.putString("title", "deal");
			break;
		case 51: // TicketGDetail, TicketList2Mer
		case 65:
			b.putInt("TICKET_DETAIL_PARAM_DOWNID", 1);
			b.putInt("coupID", 2001);
			break;
		case 52: // Grab, from push type 25
			b.putInt("bundle_palyID", 9001);
			break;
		case 55: // DishInfo, from the dish list
			b.putSerializable("dishInfo", (Serializable) MenuWaterActivity.dishes.get(0));
			break;
		case 62: // CardInfo
			b.putInt("discID", 3001);
			break;
		case 64: // MapRoute, from the merchant map
			b.putDoubleArray("startp", new double[] {24.9089, 118.5894});
			b.putDoubleArray("endp", new double[] {24.91, 118.6});
			break;
		case 68: // Search2Level, industries
			b.putInt("mode", 1);
			break;
		}
		return b;
	}
}
