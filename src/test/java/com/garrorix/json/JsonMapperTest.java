/*
 * Checks how JSON replies become model objects. SignedApi and JsonMapper copy keys into fields of
 * the same name by reflection, while MerchantInfo.parse and MenuResponse.parseMenu read their
 * nested parts by hand. Each test builds a JSONObject literal and asserts on the fields it fills
 * or leaves null.
 */
package com.garrorix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garrorix.api2.SignedApi;
import com.garrorix.json2.JsonMapper;
import com.garrorix.model.Comment;
import com.garrorix.model.MenuResponse;
import com.garrorix.model.MerchantInfo;
import com.garrorix.model.OrderPageResult;
import com.garrorix.model.Photo;
import com.garrorix.model.Site;
import com.garrorix.model.UserInfo2;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Replies of the api2 calls, mapped by reflection as ApiRequests does. */
@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {

	@Test
	public void resultListIsMappedFieldByField() throws JSONException {
		// code, msg, total and ctel land on the OrderPageResult, and each element of list becomes
		// a Site whose fields take the keys of the same name.
		OrderPageResult r = SignedApi.toResult(new JSONObject("{\"code\":1,\"msg\":\"\",\"total\":2,\"ctel\":\"110\","
				+ "\"list\":[{\"siteID\":1,\"siteName\":\"Own\",\"isGarrorix\":true},{\"siteID\":2,\"siteName\":\"Weibo\",\"isGarrorix\":false}]}"),
				Site.class);
		assertEquals(2, r.total);
		assertEquals("110", r.ctel);
		Site second = (Site) r.list.get(1);
		assertEquals(2, second.siteID);
		assertEquals("Weibo", second.siteName);
		assertFalse(second.isGarrorix);
		// A null reply maps to null rather than to an empty result.
		assertNull(SignedApi.toResult(null, Site.class));
	}

	@Test
	public void aBrokenReplyKeepsWhatWasReadBefore() throws JSONException {
		// The reply has no list key. code and msg, read first, stay set, and list stays null
		// instead of the call throwing.
		OrderPageResult noList = JsonMapper.toResult(new JSONObject("{\"code\":7,\"msg\":\"busy\"}"), null, Site.class);
		assertEquals(7, noList.code);
		assertEquals("busy", noList.msg);
		assertNull(noList.list);
		// reflection takes only the field's own JSON type: a quoted number is not an int
		UserInfo2 u = (UserInfo2) JsonMapper.toObject(new JSONObject("{\"userID\":\"12\"}"), UserInfo2.class);
		assertEquals(0, u.userID);
	}

	@Test
	public void loginReplyFillsTheUser() throws JSONException {
		// Every key matches a field of that name, so the ints, the double cityLng and the string
		// password all arrive unchanged.
		UserInfo2 u = (UserInfo2) SignedApi.toObject(new JSONObject("{\"code\":1,\"msg\":\"\",\"userID\":12,"
				+ "\"nickname\":\"Li\",\"handNo\":\"1001\",\"msgs\":3,\"cityID\":350500,\"cityName\":\"Quanzhou\","
				+ "\"cityLng\":118.6,\"cityLat\":24.9,\"time\":\"2012-01-02\",\"catsVer\":1,\"areaVer\":2,"
				+ "\"password\":\"p\",\"logout\":false}"), UserInfo2.class);
		assertEquals(1, u.code);
		assertEquals(12, u.userID);
		assertEquals(350500, u.cityID);
		assertEquals(118.6, u.cityLng, 1e-9);
		assertEquals("p", u.password);
	}

	@Test
	public void merchantDetailReadsTopLevelAndNestedParts() throws JSONException {
		// Top-level merchant keys go into m.merchant, the info object becomes nearbyMerchant,
		// list3 becomes photos and list4 comments. With no list key, couponsList stays null.
		MerchantInfo m = MerchantInfo.parse(new JSONObject("{\"code\":1,\"msg\":\"\",\"id\":7,\"name\":\"Tea\","
				+ "\"discount\":\"10%\",\"info\":{\"id\":8,\"name\":\"Near\"},"
				+ "\"list3\":[{\"id\":1,\"url\":\"http://img/1.jpg\"}],\"list4\":[{\"id\":2,\"userID\":42,\"star\":5}]}"));
		assertEquals("Tea", m.merchant.name);
		assertEquals("10%", m.merchant.discount);
		assertEquals(8, m.nearbyMerchant.id);
		assertEquals("http://img/1.jpg", ((Photo) m.imgList.get(0)).url);
		assertEquals(42, ((Comment) m.comList.get(0)).userID);
		assertNull(m.couponsList);
	}

	@Test
	public void menuGivesDishesOnlyToTheFirstCategory() throws JSONException {
		// A category's list2 becomes firstMenuList, with each dish's own list under nestedlist.
		// The second category has no list2 and keeps null, and the top-level list3 fills dishList.
		MenuResponse r = MenuResponse.parseMenu(new JSONObject("{\"code\":1,\"msg\":\"\",\"orderID\":9,\"list\":["
				+ "{\"catID\":1,\"catName\":\"Hot\",\"list2\":[{\"id\":3,\"name\":\"Soup\",\"price\":\"12\","
				+ "\"list\":[{\"id\":4,\"name\":\"Big\"}]}]},{\"catID\":2,\"catName\":\"Cold\"}],"
				+ "\"list3\":[{\"id\":5,\"name\":\"Tea\"}]}"));
		assertEquals(9, r.orderID);
		assertEquals("Soup", r.catList.get(0).firstMenuList.get(0).name);
		assertEquals("12", r.catList.get(0).firstMenuList.get(0).price);
		assertEquals(4, r.catList.get(0).firstMenuList.get(0).nestedlist.get(0).id);
		assertNull(r.catList.get(1).firstMenuList);
		assertEquals("Tea", r.dishList.get(0).name);
		// without list2 on the first category the dishes are still read
		assertEquals(5, MenuResponse.parseMenu(new JSONObject("{\"code\":1,\"msg\":\"\",\"list\":[{\"catID\":1}],"
				+ "\"list3\":[{\"id\":5}]}")).dishList.get(0).id);
	}
}
