/*
 * Feeds ResponseParser hand-written replies in single quotes, which org.json's parser accepts, and
 * checks the models each parse method returns. A required key that is missing or unreadable makes
 * the whole parse throw, while missing optional keys and lists come back as null.
 */
package com.garrorix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.garrorix.model.BrandMerchants;
import com.garrorix.model.Category2;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Comment;
import com.garrorix.model.ConditionInfo;
import com.garrorix.model.HandNoList;
import com.garrorix.model.LoginTokenList;
import com.garrorix.model.Merchant;
import com.garrorix.model.Notice;
import com.garrorix.model.TaskInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server replies (shapes of api.md) turned into the models the screens read. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	/**
	 * The keys every shop entry needs; lat is a quoted string and lng a number, and both are read
	 * as doubles.
	 */
	private static final String SHOP = "'id':7,'name':'Tea','brandID':3,'lat':'24.9','lng':118.6,"
			+ "'CPP':20,'unionID':0,'isMenu':1,'isCoup':0,'isCard':0,'isGroup':0,'isUnion':1";

	@Test
	public void nearbyShopsKeepRequiredAndOptionalKeys() throws JSONException {
		// The code arrives as the string '1' and is read as the int 1. The first shop also has
		// optional keys and the second only the required ones, so the second shop's discount is
		// null.
		BrandMerchants r = ResponseParser.parseShops(new JSONObject("{'code':'1','msg':'ok','total':2,'list':["
				+ "{" + SHOP + ",'discounts':'10% off','dist':350,'tel':null},{" + SHOP + "}]}"));
		assertEquals(1, r.code);
		assertEquals(2, r.getTotal());
		Merchant full = r.getMerchantList()[0];
		assertEquals("Tea", full.name);
		assertEquals(24.9, full.lat, 1e-9);
		assertEquals(1, full.isUnion);
		assertEquals("10% off", full.discount);
		assertEquals(350, full.dist);
		assertNull(full.tel);
		assertNull(r.getMerchantList()[1].discount);
	}

	@Test
	public void aMissingRequiredKeyFailsTheWholeReply() {
		// Each reply lacks something required: the code, a shop's lat, or a code that is a whole
		// number.
		String[] replies = {
				"{'msg':'ok','list':[]}", // no code
				"{'code':1,'msg':'ok','list':[{" + SHOP.replace("'lat':'24.9',", "") + "}]}",
				"{'code':'1.0','msg':'ok'}" };
		for (String reply : replies) {
			try {
				ResponseParser.parseShops(new JSONObject(reply));
				// Reached only when the parse returned; it reports which reply got through.
				fail(reply);
			} catch (JSONException | NumberFormatException expected) {
			}
		}
	}

	@Test
	public void categoryTreeKeepsTwoLevels() throws JSONException {
		// The first category nests its children under list. The second has none, so its
		// getCategoryList is null, not empty.
		CategoryGroup g = ResponseParser.parseCategories(new JSONObject("{'code':1,'msg':'','list':["
				+ "{'id':1,'name':'Food','list':[{'id':11,'pid':1,'name':'Tea','isH':0},{'id':12,'pid':1,'name':'Rice','isH':1}]},"
				+ "{'id':2,'name':'Shops','pid':0}]}"));
		Category2[] top = g.getCategoryList();
		assertEquals(2, top.length);
		assertEquals(2, top[0].getCategoryList().length);
		assertEquals("Rice", top[0].getCategoryList()[1].getName());
		assertEquals(1, top[0].getCategoryList()[1].getPid());
		assertNull(top[1].getCategoryList());
	}

	@Test
	public void unionCampaignCarriesRewardsAndConditions() throws JSONException {
		// list becomes the Notice rewards and list2 the ConditionInfo conditions.
		TaskInfo t = ResponseParser.parseActivity(new JSONObject("{'code':1,'msg':'','name':'Union','intro':'i',"
				+ "'state':0,'uses':3,'list':[{'id':5,'name':'Cup','type':6,'logo':'','tag':9,'data':'','state':1}],"
				+ "'list2':[{'condition':2,'intro':'two shops'}]}"));
		assertEquals("Union", t.getName());
		assertEquals(3, t.getUses());
		assertEquals(1, ((Notice) t.getList().get(0)).getState());
		assertEquals("two shops", ((ConditionInfo) t.getList2().get(0)).getIntro());
	}

	@Test
	public void reviewsReadTheAuthorFromUserId() throws JSONException {
		// The author's id is read from the userID key, and imgUrls stays one comma-joined string.
		Comment c = ResponseParser.parseReviews(new JSONObject("{'code':1,'msg':'','total':1,'list':[{'id':1,"
				+ "'type':2,'userID':42,'nickname':'n','handNo':'h','grade':5,'content':'good','merReply':'',"
				+ "'time':'t','imgUrls':'a,b','voiceUrls':'','star':4}]}")).getList()[0];
		assertEquals(42, c.userID);
		assertEquals(2, c.type);
		assertEquals("a,b", c.imgUrls);
	}

	@Test
	public void accountListsAndBoundTokens() throws JSONException {
		HandNoList numbers = ResponseParser.parseHandNoList(new JSONObject(
				"{'code':1,'msg':'','list':[{'handNo':'1001','nickname':'a','regTime':'2012-01-02'}]}"));
		assertEquals("1001", numbers.getHandNoList()[0].getHandNo());
		assertEquals("2012-01-02", numbers.getHandNoList()[0].getRegTime());
		// Bound tokens keep site and outtime as ints; a reply with no list key gives a null list
		// rather than an empty one.
		LoginTokenList tokens = ResponseParser.parseItems(new JSONObject("{'code':1,'msg':'','list':[{'site':2,"
				+ "'account':'u','token':'t','rtoken':'r','outtime':3600,'attachTime':'now'}]}"));
		assertEquals(2, tokens.getList()[0].getSite());
		assertEquals(3600, tokens.getList()[0].getOuttime());
		assertNull(ResponseParser.parseItems(new JSONObject("{'code':1,'msg':''}")).getList());
	}
}
