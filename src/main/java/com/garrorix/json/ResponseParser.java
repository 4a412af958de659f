/*
 * Converts decoded server responses, given as org.json objects, into the model objects of
 * com.garrorix.model, with one static method per response shape. Each method first copies the
 * shared "code" and "msg" header into a new result, then its scalar fields, then walks any "list",
 * "list2" or "list3" arrays into arrays or lists of item models. Keys checked with isNull are
 * optional, and any other key must be present or the call throws JSONException and returns
 * nothing. Some item shapes are handed to helper parsers in this package and their return values
 * are stored as they come. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.garrorix.json;

import com.garrorix.model.BrandMerchants;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.model.Category2;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.Area;
import com.garrorix.model.CarAdvert;
import com.garrorix.model.City;
import com.garrorix.model.CityListResponse;
import com.garrorix.model.Channel;
import com.garrorix.model.Comment;
import com.garrorix.model.CommentList;
import com.garrorix.model.ConditionInfo;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.CouponListResult;
import com.garrorix.model.DataListResult;
import com.garrorix.model.DealDetail;
import com.garrorix.model.DownloadSummary;
import com.garrorix.model.HandNoList;
import com.garrorix.model.HomePage;
import com.garrorix.model.ListResponse;
import com.garrorix.model.ListResult;
import com.garrorix.model.LoginToken;
import com.garrorix.model.LoginTokenList;
import com.garrorix.model.Merchant;
import com.garrorix.model.Notice;
import com.garrorix.model.PackContent;
import com.garrorix.model.PackInfo;
import com.garrorix.model.PageEntry;
import com.garrorix.model.Partner;
import com.garrorix.model.PartnerResult;
import com.garrorix.model.Photo;
import com.garrorix.model.PhotoList;
import com.garrorix.model.Product;
import com.garrorix.model.Province;
import com.garrorix.model.RecItem;
import com.garrorix.model.SearchConfig;
import com.garrorix.model.SearchResult;
import com.garrorix.model.TaskInfo;
import com.garrorix.model.UnionInfo;
import com.garrorix.model.UserAccount;
import com.garrorix.model.UserInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessageResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods; each call builds a fresh result object from the one JSONObject it is
 * given.
 */
public final class ResponseParser {
	/**
	 * Every key here is required: a single missing key aborts the whole parse with JSONException,
	 * and no partly filled object is returned.
	 */
	public static UserInfo2 parseUserInfo(JSONObject jsonObj)
			throws JSONException {
		UserInfo2 localUserInfo = new UserInfo2();

		// Integer.parseInt turns the text into a number, so "0" gives 0. Non-numeric text such as
		// "" or "ok" throws NumberFormatException, which is unchecked and is not covered by the
		// throws JSONException clause.
		localUserInfo.code = Integer.parseInt(jsonObj.getString("code"));
		localUserInfo.msg = jsonObj.getString("msg");

		localUserInfo.userID = Integer.parseInt(jsonObj.getString("userID"));
		localUserInfo.nickname = jsonObj.getString("nickname");
		localUserInfo.handNo = jsonObj.getString("handNo");

		localUserInfo.cityID = Integer.parseInt(jsonObj.getString("cityID"));
		localUserInfo.cityName = jsonObj.getString("cityName");
		// Coordinates are parsed as doubles, so "116.39" gives 116.39. An empty string throws
		// NumberFormatException.
		localUserInfo.cityLng = Double.parseDouble(jsonObj.getString("cityLng"));
		localUserInfo.cityLat = Double.parseDouble(jsonObj.getString("cityLat"));

		localUserInfo.areaVer = Integer.parseInt(jsonObj.getString("areaVer"));
		localUserInfo.catsVer = Integer.parseInt(jsonObj.getString("catsVer"));
		localUserInfo.msgs = Integer.parseInt(jsonObj.getString("msgs"));
		return localUserInfo;
	}

	/**
	 * Builds a two-level tree. Top-level "list" entries become Category2 objects, and each may
	 * carry its own "list" of children. Children are read flat, so a "list" inside a child is
	 * never visited.
	 */
	public static CategoryGroup parseCategories(JSONObject jsonObj)
			throws JSONException {
		CategoryGroup localCategoryGroup = new CategoryGroup();

		localCategoryGroup.code = Integer.parseInt(jsonObj.getString("code"));
		localCategoryGroup.msg = jsonObj.getString("msg");

		// When pid or pname is absent, its setter is not called and the field keeps whatever a new
		// CategoryGroup starts with.
		if (!jsonObj.isNull("pid")) {
			localCategoryGroup
					.setPid(Integer.parseInt(jsonObj.getString("pid")));
		}

		if (!jsonObj.isNull("pname")) {
			localCategoryGroup.setPname(jsonObj.getString("pname"));
		}

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			// The array is sized to the JSON length and slot i takes element i. If any element
			// fails, the exception leaves the method and no array is attached.
			Category2[] categories = new Category2[len];

			CouponLabelParser internalCategoryParser = new CouponLabelParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				Category2 localCategory = new Category2();
				localCategory.setId(Integer.parseInt(element.getString("id")));

				// At the top level pid and isH are optional, but the child loop reads both without
				// a guard.
				if (!element.isNull("pid")) {
					localCategory.setPid(Integer.parseInt(element
							.getString("pid")));
				}

				localCategory.setName(element.getString("name"));

				if (!element.isNull("isH")) {
					localCategory.setIsH(Integer.parseInt(element
							.getString("isH")));
				}

				// A category whose "list" is null or absent gets no setCategoryList call, so it
				// keeps its initial child list.
				if (!element.isNull("list")) {
					JSONArray elements2 = element.getJSONArray("list");
					int len2 = elements2.length();
					Category2[] categories2 = new Category2[len2];

					CouponOwner internalSubCategoryParser = new CouponOwner(
							internalCategoryParser);

					for (int j = 0; j < len2; ++j) {
						JSONObject element2 = elements2.getJSONObject(j);

						Category2 localSubCategory = new Category2();
						localSubCategory.setId(Integer.parseInt(element2
								.getString("id")));
						// pid and isH are required for children. A child missing either one aborts
						// the whole category parse.
						localSubCategory.setPid(Integer.parseInt(element2
								.getString("pid")));
						localSubCategory.setName(element2.getString("name"));
						localSubCategory.setIsH(Integer.parseInt(element2
								.getString("isH")));

						categories2[j] = localSubCategory;
					}

					localCategory.setCategoryList(categories2);
				}

				categories[i] = localCategory;
			}

			localCategoryGroup.setCategoryList(categories);
		}

		return localCategoryGroup;
	}

	/**
	 * Each city needs id, name, PY and isH. Coordinates and isGroup are only set when present.
	 */
	public static CityListResponse parseCities(JSONObject jsonObj)
			throws JSONException {
		CityListResponse localCityListResp = new CityListResponse();

		localCityListResp.code = Integer.parseInt(jsonObj.getString("code"));
		localCityListResp.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("list")) {

			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			City[] cities = new City[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				City localCity = new City();
				localCity.setId(Integer.parseInt(element.getString("id")));
				localCity.setName(element.getString("name"));
				// The JSON key "PY" is stored through setPinyin.
				localCity.setPinyin(element.getString("PY"));
				localCity.setIsH(Integer.parseInt(element.getString("isH")));

				if (!element.isNull("cityLng")) {
					// Double.valueOf(...).doubleValue() gives the same number as
					// Double.parseDouble, so "31.2" gives 31.2.
					localCity.setCityLng(Double.valueOf(element
							.getString("cityLng")).doubleValue());
				}

				if (!element.isNull("cityLat")) {
					localCity.setCityLat(Double.valueOf(element
							.getString("cityLat")).doubleValue());
				}

				if (!element.isNull("isGroup")) {
					localCity.setIsGroup(Integer.parseInt(element
							.getString("isGroup")));
				}

				cities[i] = localCity;
			}

			localCityListResp.setCityList(cities);
		}

		return localCityListResp;
	}

	/**
	 * Has the same two-level shape as parseCategories, but each element, at both levels, is
	 * converted by CategoryParser.parseCategory. This method only adds the nesting.
	 */
	public static Province parseRegions(JSONObject jsonObj)
			throws JSONException {
		Province localProvince = new Province();

		localProvince.code = Integer.parseInt(jsonObj.getString("code"));
		localProvince.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("pid")) {
			localProvince.setPid(Integer.parseInt(jsonObj.getString("pid")));
		}

		if (!jsonObj.isNull("pname")) {
			localProvince.setPname(jsonObj.getString("pname"));
		}

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Area[] areas = new Area[len];

			CategoryParser internalAreaParser = new CategoryParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				// The returned Area is then given children read from this same raw element's
				// "list", so the nesting comes from the JSON and not from parseCategory.
				Area localArea = CategoryParser.parseCategory(element);

				if (!element.isNull("list")) {
					JSONArray elements2 = element.getJSONArray("list");
					int len2 = elements2.length();
					Area[] areas2 = new Area[len2];

					for (int j = 0; j < len2; ++j) {
						JSONObject element2 = elements2.getJSONObject(j);

						Area localArea2 = CategoryParser
								.parseCategory(element2);
						// Second-level areas are stored without looking inside them, so the tree
						// never goes deeper than two levels.
						areas2[j] = localArea2;
					}

					localArea.setAreaList(areas2);
				}

				areas[i] = localArea;
			}

			localProvince.setAreaList(areas);
		}

		return localProvince;
	}

	/**
	 * isGroup, showBiz and simplified are required, while isMenu is optional. The two arrays
	 * "list" and "list2" are parsed independently, and either may be absent.
	 */
	public static HomePage parseShopIndex(JSONObject jsonObj)
			throws JSONException {
		HomePage localHomePage = new HomePage();

		localHomePage.code = Integer.parseInt(jsonObj.getString("code"));
		localHomePage.msg = jsonObj.getString("msg");

		localHomePage
				.setIsGroup(Integer.parseInt(jsonObj.getString("isGroup")));

		if (!jsonObj.isNull("isMenu")) {
			localHomePage
					.setIsMenu(Integer.parseInt(jsonObj.getString("isMenu")));
		}

		localHomePage
				.setShowBiz(Integer.parseInt(jsonObj.getString("showBiz")));
		localHomePage.setSimplified(Integer.parseInt(jsonObj
				.getString("simplified")));

		if (!jsonObj.isNull("list")) {

			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			RecItem[] recItems = new RecItem[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				RecItem localRecItem = new RecItem();
				localRecItem.setId(Integer.parseInt(element.getString("id")));
				localRecItem.setName(element.getString("name"));
				localRecItem.setType(Integer.parseInt(element.getString("type")));
				localRecItem.setLogo(element.getString("logo"));
				localRecItem.setTag(Integer.parseInt(element.getString("tag")));
				localRecItem.setData(element.getString("data"));
				// In "list" items, logo2 is required while intro and num are optional.
				localRecItem.setLogo2(element.getString("logo2"));

				if (!element.isNull("intro")) {
					localRecItem.setIntro(element.getString("intro"));
				}

				if (!element.isNull("num")) {
					localRecItem
							.setNum(Integer.parseInt(element.getString("num")));
				}

				recItems[i] = localRecItem;
			}

			// The "list" items are stored through setHotRecsList.
			localHomePage.setHotRecsList(recItems);
		}

		if (!jsonObj.isNull("list2")) {

			JSONArray elements = jsonObj.getJSONArray("list2");
			int len = elements.length();
			PageEntry[] pageItems = new PageEntry[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				PageEntry localPageItem = new PageEntry();
				localPageItem
						.setId(Integer.parseInt(element.getString("id")));
				localPageItem.setName(element.getString("name"));
				localPageItem.setType(Integer.parseInt(element.getString("type")));
				localPageItem
						.setTag(Integer.parseInt(element.getString("tag")));
				localPageItem.setLogo(element.getString("logo"));
				localPageItem.setData(element.getString("data"));
				// In "list2" items, intro is required, unlike in "list" where it is guarded. A
				// page entry without intro aborts the parse.
				localPageItem.setIntro(element.getString("intro"));

				pageItems[i] = localPageItem;
			}

			// The "list2" items are stored through setPageList.
			localHomePage.setPageList(pageItems);
		}

		return localHomePage;
	}

	/**
	 * All three arrays go through the same KeywordParser.parseKeyword call and differ only in the
	 * field they fill: "list" goes to searchKeyList, "list2" to industryList and "list3" to
	 * zoneList. showBiz is required.
	 */
	public static SearchConfig parseSearchKeys(JSONObject jsonObj)
			throws JSONException {
		SearchConfig localSearchAttributes = new SearchConfig();

		localSearchAttributes.code = Integer.parseInt(jsonObj.getString("code"));
		localSearchAttributes.msg = jsonObj.getString("msg");
		localSearchAttributes.showBiz = Integer.parseInt(jsonObj
				.getString("showBiz"));

		KeywordParser internalKeywordParser = new KeywordParser();

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Category[] keywords = new Category[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Category localKeyword = KeywordParser.parseKeyword(element);
				keywords[i] = localKeyword;
			}

			// If "list" is absent, searchKeyList is not assigned and keeps its initial value. The
			// same holds for the other two arrays.
			localSearchAttributes.searchKeyList = keywords;
		}

		if (!jsonObj.isNull("list2")) {
			JSONArray elements = jsonObj.getJSONArray("list2");
			int len = elements.length();
			Category[] industries = new Category[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Category localIndustry = KeywordParser.parseKeyword(element);
				industries[i] = localIndustry;
			}

			localSearchAttributes.industryList = industries;
		}

		if (!jsonObj.isNull("list3")) {
			JSONArray elements = jsonObj.getJSONArray("list3");
			int len = elements.length();
			Category[] zones = new Category[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Category localZone = KeywordParser.parseKeyword(element);
				zones[i] = localZone;
			}

			localSearchAttributes.zoneList = zones;
		}

		return localSearchAttributes;
	}

	/**
	 * Reads only the header. Any other keys in the response are ignored.
	 */
	public static BaseResponse parseSimpleResult(JSONObject jsonObj)
			throws JSONException {
		BaseResponse localSimpleResult = new BaseResponse();
		localSimpleResult.code = Integer.parseInt(jsonObj.getString("code"));
		localSimpleResult.msg = jsonObj.getString("msg");
		return localSimpleResult;
	}

	/**
	 * Unlike the other methods, this one reads code and mDowns with getInt, so a value that cannot
	 * be converted raises JSONException rather than NumberFormatException.
	 */
	public static DownloadSummary parseDownloadInfo(JSONObject jsonObj)
			throws JSONException {
		DownloadSummary localDownSummary = new DownloadSummary();
		localDownSummary.code = jsonObj.getInt("code");
		localDownSummary.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("mDowns")) {
			localDownSummary.mDowns = jsonObj.getInt("mDowns");
		}

		if (!jsonObj.isNull("stateIco")) {
			localDownSummary.stateIco = jsonObj.getInt("stateIco");
		}

		if (!jsonObj.isNull("utime")) {
			// utime is kept as the raw string, with no date parsing.
			localDownSummary.utime = jsonObj.getString("utime");
		}

		return localDownSummary;
	}

	/**
	 * Each banner entry needs ico, url and txt. A missing one aborts the whole list.
	 */
	public static PartnerResult parseBanners(JSONObject jsonObj)
			throws JSONException {
		PartnerResult localPartnerResult = new PartnerResult();

		localPartnerResult.code = Integer.parseInt(jsonObj.getString("code"));
		localPartnerResult.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Partner[] partners = new Partner[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Partner parter = new Partner();
				parter.setIco(element.getString("ico"));
				parter.setUrl(element.getString("url"));
				parter.setTxt(element.getString("txt"));
				partners[i] = parter;
			}

			localPartnerResult.setPartnerList(partners);
		}

		return localPartnerResult;
	}

	/**
	 * key, total and showUnionAtts are optional at the top level. Each merchant needs id, name,
	 * brandID, lat, lng, CPP, unionID and the five flag keys; every other merchant field is
	 * optional.
	 */
	public static BrandMerchants parseShops(JSONObject jsonObj)
			throws JSONException {
		BrandMerchants localMerchantsResult = new BrandMerchants();

		localMerchantsResult.code = Integer.parseInt(jsonObj.getString("code"));
		localMerchantsResult.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("key")) {
			localMerchantsResult.setKey(jsonObj.getString("key"));
		}

		if (!jsonObj.isNull("total")) {
			localMerchantsResult.setTotal(Integer.parseInt(jsonObj
					.getString("total")));
		}

		if (!jsonObj.isNull("showUnionAtts")) {
			localMerchantsResult.setShowUnionAtts(Integer.parseInt(jsonObj
					.getString("showUnionAtts")));
		}

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Merchant[] merchants = new Merchant[len];

			MallParser internalMerchantParser = new MallParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Merchant localMerchant = new Merchant();
				// Merchant fields are assigned directly rather than through setters.
				localMerchant.id = Integer.parseInt(element.getString("id"));
				localMerchant.name = element.getString("name");
				localMerchant.brandID = Integer.parseInt(element
						.getString("brandID"));

				if (!element.isNull("tel")) {
					localMerchant.tel = element.getString("tel");
				}

				if (!element.isNull("add")) {
					localMerchant.add = element.getString("add");
				}

				// lat and lng are required and parsed as doubles, so "39.9" gives 39.9.
				localMerchant.lat = Double.parseDouble(element.getString("lat"));
				localMerchant.lng = Double.parseDouble(element.getString("lng"));
				localMerchant.CPP = Integer.parseInt(element.getString("CPP"));
				localMerchant.unionID = Integer.parseInt(element
						.getString("unionID"));
				// The flags use getInt, so a missing flag or a non-integer value throws
				// JSONException.
				localMerchant.isMenu = element.getInt("isMenu");
				localMerchant.isCoup = element.getInt("isCoup");
				localMerchant.isCard = element.getInt("isCard");
				localMerchant.isGroup = element.getInt("isGroup");
				localMerchant.isUnion = element.getInt("isUnion");

				if (!element.isNull("ico")) {
					localMerchant.ico = element.getString("ico");
				}

				if (!element.isNull("area")) {
					localMerchant.area = element.getString("area");
				}

				if (!element.isNull("coupons")) {
					localMerchant.coupons = element.getString("coupons");
				}

				if (!element.isNull("discounts")) {
					// The JSON key "discounts" is stored in the field named discount.
					localMerchant.discount = element.getString("discounts");
				}

				if (!element.isNull("cats")) {
					localMerchant.cats = element.getString("cats");
				}

				// dist is parsed as an int and dists kept as text. Each is checked separately, so
				// either may appear without the other.
				if (!element.isNull("dist")) {
					localMerchant.dist = Integer.parseInt(element
							.getString("dist"));
				}

				if (!element.isNull("dists")) {
					localMerchant.dists = element.getString("dists");
				}

				if (!element.isNull("isAtt")) {
					localMerchant.isAtt = Integer.parseInt(element
							.getString("isAtt"));
				}

				merchants[i] = localMerchant;
			}

			localMerchantsResult.setMerchantList(merchants);
		}

		return localMerchantsResult;
	}

	/**
	 * brandName is optional, but unionID, ico, CPP and cats are required. CPP is read with getInt,
	 * while unionID goes through parseInt. "list" fills setDiscountCouponsList with Product
	 * objects and "list2" fills setCardVIPList with CarAdvert objects.
	 */
	public static UnionInfo parseBrandDetail(JSONObject jsonObj)
			throws JSONException {
		UnionInfo localUnionInfo = new UnionInfo();

		localUnionInfo.code = Integer.parseInt(jsonObj.getString("code"));
		localUnionInfo.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("brandName")) {
			localUnionInfo.setBrandName(jsonObj.getString("brandName"));
		}

		localUnionInfo
				.setUnionID(Integer.parseInt(jsonObj.getString("unionID")));
		localUnionInfo.setIco(jsonObj.getString("ico"));
		localUnionInfo.setCPP(jsonObj.getInt("CPP"));
		localUnionInfo.setCats(jsonObj.getString("cats"));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Product[] discountCoupons = new Product[len];

			ProductParser internalDiscountParser = new ProductParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Product localDiscountCoupon = new Product();
				localDiscountCoupon.id = Integer.parseInt(element
						.getString("id"));
				// Each product needs id, tips, detail, logo, timeHint, isDated, nums, downs,
				// viewNums, showDown and saveHint. title and the price-related keys after them are
				// optional.
				localDiscountCoupon.tips = element.getString("tips");

				if (!element.isNull("title")) {
					localDiscountCoupon.title = element.getString("title");
				}

				localDiscountCoupon.detail = element.getString("detail");
				localDiscountCoupon.logo = element.getString("logo");
				localDiscountCoupon.timeHint = element.getString("timeHint");
				localDiscountCoupon.isDated = Integer.parseInt(element
						.getString("isDated"));
				localDiscountCoupon.nums = Integer.parseInt(element
						.getString("nums"));
				localDiscountCoupon.downs = Integer.parseInt(element
						.getString("downs"));
				localDiscountCoupon.viewNums = Integer.parseInt(element
						.getString("viewNums"));
				localDiscountCoupon.showDown = Integer.parseInt(element
						.getString("showDown"));
				localDiscountCoupon.saveHint = element.getString("saveHint");

				if (!element.isNull("price")) {
					// Prices are parsed as whole ints, so "12.5" throws NumberFormatException.
					localDiscountCoupon.price = Integer.parseInt(element
							.getString("price"));
				}

				if (!element.isNull("munit")) {
					localDiscountCoupon.munit = Integer.parseInt(element
							.getString("munit"));
				}

				if (!element.isNull("WP")) {
					localDiscountCoupon.WP = Integer.parseInt(element
							.getString("WP"));
				}

				if (!element.isNull("SP")) {
					localDiscountCoupon.SP = Integer.parseInt(element
							.getString("SP"));
				}

				if (!element.isNull("isWeb")) {
					localDiscountCoupon.isWeb = Integer.parseInt(element
							.getString("isWeb"));
				}

				if (!element.isNull("webUrl")) {
					localDiscountCoupon.webUrl = element.getString("webUrl");
				}

				discountCoupons[i] = localDiscountCoupon;
			}

			localUnionInfo.setDiscountCouponsList(discountCoupons);
		}

		if (!jsonObj.isNull("list2")) {
			JSONArray elements = jsonObj.getJSONArray("list2");
			int len = elements.length();
			CarAdvert[] cardVIPs = new CarAdvert[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				CarAdvert localCardVIP = new CarAdvert();
				// Each CarAdvert needs id, title and detail. detail2, endTime, logo and carID are
				// optional.
				localCardVIP.id = Integer.parseInt(element.getString("id"));
				localCardVIP.title = element.getString("title");
				localCardVIP.detail = element.getString("detail");

				if (!element.isNull("detail2")) {
					localCardVIP.detail2 = element.getString("detail2");
				}

				if (!element.isNull("endTime")) {
					localCardVIP.endTime = element.getString("endTime");
				}

				if (!element.isNull("logo")) {
					localCardVIP.logo = element.getString("logo");
				}

				if (!element.isNull("carID")) {
					localCardVIP.carID = Integer.parseInt(element
							.getString("carID"));
				}

				cardVIPs[i] = localCardVIP;
			}

			localUnionInfo.setCardVIPList(cardVIPs);
		}

		return localUnionInfo;
	}

	/**
	 * key is required even when the list is absent. Results go into a List rather than an array,
	 * in JSON order.
	 */
	public static SearchResult parseKeyItems(JSONObject jsonObj)
			throws JSONException {
		SearchResult localSearchResult = new SearchResult();

		localSearchResult.code = Integer.parseInt(jsonObj.getString("code"));
		localSearchResult.msg = jsonObj.getString("msg");
		localSearchResult.setKey(jsonObj.getString("key"));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			List<Category> categories = new ArrayList<Category>();

			SearchKeywordParser internalCategoryParser = new SearchKeywordParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				Category localCategory = new Category();
				localCategory.id = Integer.parseInt(element.getString("id"));
				// name is read before the note check, so it must be present even for entries whose
				// note later overwrites it.
				localCategory.name = element.getString("name");

				// a note, when present, replaces the name
				if (!element.isNull("note")) {
					localCategory.name = element.getString("note");
				}

				categories.add(localCategory);
			}

			localSearchResult.setSearchResultList(categories);
		}

		return localSearchResult;
	}

	/**
	 * total is required even when the list is absent. Every field of every comment is required,
	 * including merReply, imgUrls and voiceUrls, so a comment with no reply still needs the key
	 * present.
	 */
	public static CommentList parseReviews(JSONObject jsonObj)
			throws JSONException {
		CommentList localCommentsResult = new CommentList();

		localCommentsResult.code = Integer.parseInt(jsonObj.getString("code"));
		localCommentsResult.msg = jsonObj.getString("msg");
		localCommentsResult
				.setTotal(Integer.parseInt(jsonObj.getString("total")));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			Comment[] comments = new Comment[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				Comment localComment = new Comment();
				localComment.id = Integer.parseInt(element.getString("id"));
				localComment.type = Integer.parseInt(element.getString("type"));
				localComment.userID = Integer.parseInt(element
						.getString("userID"));
				localComment.nickname = element.getString("nickname");
				localComment.handNo = element.getString("handNo");
				localComment.grade = Integer.parseInt(element.getString("grade"));
				localComment.content = element.getString("content");
				localComment.merReply = element.getString("merReply");
				localComment.time = element.getString("time");
				localComment.imgUrls = element.getString("imgUrls");
				localComment.voiceUrls = element.getString("voiceUrls");
				localComment.star = Integer.parseInt(element.getString("star"));
				comments[i] = localComment;
			}

			localCommentsResult.setList(comments);
		}

		return localCommentsResult;
	}

	/**
	 * total is required. Each photo needs url, intro, userID, nickname, handNo and time, with no
	 * optional fields.
	 */
	public static PhotoList parseGallery(JSONObject jsonObj)
			throws JSONException {
		PhotoList localPhotoResult = new PhotoList();

		localPhotoResult.code = Integer.parseInt(jsonObj.getString("code"));
		localPhotoResult.msg = jsonObj.getString("msg");
		localPhotoResult.setTotal(Integer.parseInt(jsonObj.getString("total")));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();

			Photo[] photos = new Photo[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);

				Photo localPhoto = new Photo();
				localPhoto.url = element.getString("url");
				localPhoto.intro = element.getString("intro");
				localPhoto.userID = Integer.parseInt(element
						.getString("userID"));
				localPhoto.nickname = element.getString("nickname");
				localPhoto.handNo = element.getString("handNo");
				localPhoto.time = element.getString("time");
				photos[i] = localPhoto;
			}

			localPhotoResult.setList(photos);
		}

		return localPhotoResult;
	}

	/**
	 * msg is read before code, so a response missing both reports msg first. packName is required;
	 * the other pack-level keys are optional.
	 */
	public static PackInfo parsePackage(JSONObject jsonObj)
			throws JSONException {
		PackInfo localTakeOutResult = new PackInfo();

		localTakeOutResult.msg = jsonObj.getString("msg");
		localTakeOutResult.code = Integer.parseInt(jsonObj.getString("code"));
		localTakeOutResult.setPackName(jsonObj.getString("packName"));

		if (!jsonObj.isNull("color")) {
			localTakeOutResult.setColor(jsonObj.getString("color"));
		}

		if (!jsonObj.isNull("T")) {
			// The JSON key "T" is parsed as an int and stored as the pack count.
			localTakeOutResult.setPackCount(Integer.parseInt(jsonObj
					.getString("T")));
		}

		if (!jsonObj.isNull("packLogo")) {
			localTakeOutResult.setPackLogo(jsonObj.getString("packLogo"));
		}

		if (!jsonObj.isNull("packBG")) {
			localTakeOutResult.setPackBG(jsonObj.getString("packBG"));
		}

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			PackContent[] packContents = new PackContent[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				PackContent localPackItem = new PackContent();
				localPackItem
						.setId(Integer.parseInt(element.getString("id")));
				localPackItem.setName(element.getString("name"));
				localPackItem.setType(Integer.parseInt(element
						.getString("type")));
				localPackItem
						.setTag(Integer.parseInt(element.getString("tag")));
				localPackItem.setLogo(element.getString("logo"));
				localPackItem.setData(element.getString("data"));

				// Within pack items only intro is optional. id, name, type, tag, logo and data are
				// required.
				if (!element.isNull("intro")) {
					localPackItem.setIntro(element.getString("intro"));
				}

				packContents[i] = localPackItem;
			}

			localTakeOutResult.setPackContentList(packContents);
		}

		return localTakeOutResult;
	}

	/**
	 * hint and coupInfo exclude each other. When hint is present, coupInfo is never read, even if
	 * the response also carries it.
	 */
	public static CouponDetail parseCouponResult(JSONObject jsonObj)
			throws JSONException {
		CouponDetail localCouponResult = new CouponDetail();

		localCouponResult.code = Integer.parseInt(jsonObj.getString("code"));
		localCouponResult.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("hint")) {
			localCouponResult.hint = jsonObj.getString("hint");
		}
		else {
			if (!jsonObj.isNull("coupInfo")) {
				JSONObject element = jsonObj.getJSONObject("coupInfo");

				// This CouponParser is given the result object when it is built, and the value
				// parseCoupon returns is not kept. The coupon object is only parsed when hint is
				// null or absent.
				CouponParser internalCouponParser = new CouponParser(
						localCouponResult);
				internalCouponParser.parseCoupon(element);
			}
		}

		return localCouponResult;
	}

	/**
	 * handNo and nickname are required. The five counters dataper, coups, msgs, conchs and hasBag
	 * are each optional and parsed as ints.
	 */
	public static UserAccount parseUserProfile(JSONObject jsonObj)
			throws JSONException {
		UserAccount localUserAccount = new UserAccount();

		localUserAccount.code = Integer.parseInt(jsonObj.getString("code"));
		localUserAccount.msg = jsonObj.getString("msg");

		localUserAccount.setHandNo(jsonObj.getString("handNo"));
		localUserAccount.setNickname(jsonObj.getString("nickname"));

		if (!jsonObj.isNull("dataper")) {
			localUserAccount.setDataper(Integer.parseInt(jsonObj
					.getString("dataper")));
		}

		if (!jsonObj.isNull("coups")) {
			localUserAccount.setCoups(Integer.parseInt(jsonObj
					.getString("coups")));
		}

		if (!jsonObj.isNull("msgs")) {
			localUserAccount.setMsgs(Integer.parseInt(jsonObj.getString("msgs")));
		}

		if (!jsonObj.isNull("conchs")) {
			localUserAccount.setConchs(Integer.parseInt(jsonObj
					.getString("conchs")));
		}

		if (!jsonObj.isNull("hasBag")) {
			localUserAccount.setHasBag(Integer.parseInt(jsonObj
					.getString("hasBag")));
		}

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			LoginToken[] tokens = new LoginToken[len];

			TokenParser internalTokenParser = new TokenParser();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				// Each token element is converted by TokenParser.parseLoginToken and stored at its
				// own index.
				LoginToken loginToken = TokenParser.parseLoginToken(element);
				tokens[i] = loginToken;
			}

			localUserAccount.setList(tokens);
		}

		return localUserAccount;
	}

	/**
	 * total is required. The list is a raw List holding whatever DownItemParser.parseDownItem
	 * returns, with a new parser built for each element.
	 */
	public static CouponListResult parsePagedRecords(JSONObject jsonObj)
			throws JSONException {
		CouponListResult localUserCouponsResult = new CouponListResult();

		localUserCouponsResult.code = Integer.parseInt(jsonObj
				.getString("code"));
		localUserCouponsResult.msg = jsonObj.getString("msg");
		localUserCouponsResult.setTotal(Integer.parseInt(jsonObj
				.getString("total")));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();
			List userCoupons = new ArrayList();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				userCoupons.add(new DownItemParser().parseDownItem(element));
			}

			localUserCouponsResult.setUserCouponsList(userCoupons);
		}

		return localUserCouponsResult;
	}

	/**
	 * msg is read before code. A single UserMessageParser is reused for every element, and its
	 * results are gathered in JSON order.
	 */
	public static UserMessageResult parseRecords(JSONObject jsonObj)
			throws JSONException {
		UserMessageResult localUserMessagesResult = new UserMessageResult();

		localUserMessagesResult.msg = jsonObj.getString("msg");
		localUserMessagesResult.code = Integer.parseInt(jsonObj
				.getString("code"));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();

			UserMessageParser internalParser = new UserMessageParser();

			List userMessages = new ArrayList();

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				userMessages.add(internalParser.parseUserMessage(element));
			}

			localUserMessagesResult.setUserMessagesList(userMessages);
		}

		return localUserMessagesResult;
	}

	/**
	 * Every element goes through UserInfoParser.parseUserInfo. The resulting array is stored with
	 * setHandNoList.
	 */
	public static HandNoList parseHandNoList(JSONObject jsonObj)
			throws JSONException {
		HandNoList localHandNoEntity = new HandNoList();

		localHandNoEntity.msg = jsonObj.getString("msg");
		localHandNoEntity.code = Integer.parseInt(jsonObj.getString("code"));

		if (!jsonObj.isNull("list")) {
			JSONArray elements = jsonObj.getJSONArray("list");
			int len = elements.length();

			UserInfoParser internalUserInfoParser = new UserInfoParser();
			UserInfo[] userInfos = new UserInfo[len];

			for (int i = 0; i < len; ++i) {
				JSONObject element = elements.getJSONObject(i);
				UserInfo localUserInfo = UserInfoParser.parseUserInfo(element);
				userInfos[i] = localUserInfo;
			}

			localHandNoEntity.setHandNoList(userInfos);
		}

		return localHandNoEntity;
	}

	/**
	 * Uses the same token conversion as the token list in parseUserProfile, but the tokens go into
	 * a LoginTokenList.
	 */
	public static LoginTokenList parseItems(JSONObject jsonObj)
			throws JSONException {
		LoginTokenList localLoginTokenResult = new LoginTokenList();

		localLoginTokenResult.msg = jsonObj.getString("msg");
		localLoginTokenResult.code = Integer.parseInt(jsonObj.getString("code"));

		if (!jsonObj.isNull("list")) {
			JSONArray items = jsonObj.getJSONArray("list");
			int len = items.length();

			TokenParser internalTokenParser = new TokenParser();
			LoginToken[] loginTokenList = new LoginToken[len];

			for (int i = 0; i < len; ++i) {
				JSONObject item = items.getJSONObject(i);
				LoginToken localLoginToken = TokenParser.parseLoginToken(item);
				loginTokenList[i] = localLoginToken;
			}

			localLoginTokenResult.setList(loginTokenList);
		}

		return localLoginTokenResult;
	}

	/**
	 * name, intro, state and uses are required at the top level. "list" becomes Notice items and
	 * "list2" becomes ConditionInfo items, each in an ArrayList.
	 */
	public static TaskInfo parseActivity(JSONObject jsonObj)
			throws JSONException {
		TaskInfo localActivityEntity = new TaskInfo();

		localActivityEntity.msg = jsonObj.getString("msg");
		localActivityEntity.code = Integer.parseInt(jsonObj.getString("code"));
		localActivityEntity.setName(jsonObj.getString("name"));
		localActivityEntity.setIntro(jsonObj.getString("intro"));
		localActivityEntity.setState(Integer
				.parseInt(jsonObj.getString("state")));
		localActivityEntity.setUses(Integer.parseInt(jsonObj.getString("uses")));

		if (!jsonObj.isNull("list")) {
			JSONArray items = jsonObj.getJSONArray("list");
			int len = items.length();
			ArrayList<Notice> noticeItems = new ArrayList<Notice>();

			for (int i = 0; i < len; i++) {
				JSONObject item = items.getJSONObject(i);

				Notice noticeItem = new Notice();
				// Every notice key, including state, is required.
				noticeItem.setId(Integer.parseInt(item.getString("id")));
				noticeItem.setName(item.getString("name"));
				noticeItem.setType(Integer.parseInt(item.getString("type")));
				noticeItem.setLogo(item.getString("logo"));
				noticeItem.setTag(Integer.parseInt(item.getString("tag")));
				noticeItem.setData(item.getString("data"));
				noticeItem.setState(Integer.parseInt(item.getString("state")));
				noticeItems.add(noticeItem);
			}

			localActivityEntity.setList(noticeItems);
		}

		if (!jsonObj.isNull("list2")) {
			JSONArray items = jsonObj.getJSONArray("list2");
			int len = items.length();
			ArrayList<ConditionInfo> conditionItems = new ArrayList<ConditionInfo>();

			for (int i = 0; i < len; i++) {
				JSONObject item = items.getJSONObject(i);

				ConditionInfo conditionItem = new ConditionInfo();
				// condition is parsed as an int and intro kept as text. Both are required.
				conditionItem.setCondition(Integer.parseInt(item
						.getString("condition")));
				conditionItem.setIntro(item.getString("intro"));
				conditionItems.add(conditionItem);
			}

			localActivityEntity.setList2(conditionItems);
		}

		return localActivityEntity;
	}

	/**
	 * total is required even when the list is absent. Each channel needs id, name, logo and intro.
	 */
	public static ListResult parseLogos(JSONObject jsonObj)
			throws JSONException {
		ListResult localADList = new ListResult();

		localADList.msg = jsonObj.getString("msg");
		localADList.code = Integer.parseInt(jsonObj.getString("code"));
		localADList.setTotal(Integer.parseInt(jsonObj.getString("total")));

		if (!jsonObj.isNull("list")) {
			JSONArray items = jsonObj.getJSONArray("list");
			int len = items.length();
			List<Channel> channels = new ArrayList<Channel>();

			for (int i = 0; i < len; i++) {
				JSONObject item = items.getJSONObject(i);

				Channel channel = new Channel();
				channel.setId(Integer.parseInt(item.getString("id")));
				channel.setName(item.getString("name"));
				channel.setLogo(item.getString("logo"));
				channel.setIntro(item.getString("intro"));
				channels.add(channel);
			}

			localADList.setList(channels);
		}

		return localADList;
	}

	/**
	 * Each item is parsed by a new CouponParser built without a result object, and the value it
	 * returns is collected into a raw List. parseCouponResult instead keeps nothing returned by
	 * parseCoupon.
	 */
	public static DataListResult parseCodes(JSONObject jsonObj)
			throws JSONException {
		DataListResult localADList = new DataListResult();

		localADList.code = Integer.parseInt(jsonObj.getString("code"));
		localADList.msg = jsonObj.getString("msg");

		if (!jsonObj.isNull("list")) {
			JSONArray items = jsonObj.getJSONArray("list");
			int len = items.length();

			List codeRecords = new ArrayList();

			for (int i = 0; i < len; i++) {
				JSONObject item = items.getJSONObject(i);

				codeRecords.add(new CouponParser().parseCoupon(item));
			}

			localADList.setList(codeRecords);
		}

		return localADList;
	}

	/**
	 * mode is read with getInt, while total goes through parseInt. So a bad mode raises
	 * JSONException and a bad total raises NumberFormatException.
	 */
	public static ListResponse parseProducts(JSONObject jsonObj)
			throws JSONException {
		ListResponse response = new ListResponse();

		response.code = Integer.parseInt(jsonObj.getString("code"));
		response.msg = jsonObj.getString("msg");
		response.setTotal(Integer.parseInt(jsonObj.getString("total")));
		response.setMode(jsonObj.getInt("mode"));

		if (!jsonObj.isNull("list")) {
			JSONArray items = jsonObj.getJSONArray("list");
			int len = items.length();
			List<DealDetail> deals = new ArrayList<DealDetail>();

			for (int i = 0; i < len; i++) {
				ProductParser itemParser = new ProductParser();

				JSONObject obj = items.getJSONObject(i);

				DealDetail deal = new DealDetail();
				// id, product, mer, intro, logo, logo2, orgPrice, price and num are required for
				// each deal. Every key after them is optional.
				deal.setId(Integer.parseInt(obj.getString("id")));
				deal.setProduct(obj.getString("product"));
				deal.setMer(obj.getString("mer"));
				deal.setIntro(obj.getString("intro"));
				deal.setLogo(obj.getString("logo"));
				deal.setLogo2(obj.getString("logo2"));
				// orgPrice and price are whole ints, so "19.9" throws NumberFormatException and
				// ends the parse.
				deal.setOrgPrice(Integer.parseInt(obj.getString("orgPrice")));
				deal.setPrice(Integer.parseInt(obj.getString("price")));
				deal.setNum(Integer.parseInt(obj.getString("num")));

				// Like the checks around it, isNull is true both for a missing key and for an
				// explicit null value, so neither reaches getString.
				if (!obj.isNull("dists")) {
					deal.setDists(obj.getString("dists"));
				}

				if (!obj.isNull("startTime")) {
					deal.setStartTime(obj.getString("startTime"));
				}

				if (!obj.isNull("endTime")) {
					deal.setEndTime(obj.getString("endTime"));
				}

				if (!obj.isNull("timeHint")) {
					deal.setTimeHint(obj.getString("timeHint"));
				}

				if (!obj.isNull("WP")) {
					deal.setWP(Integer.parseInt(obj.getString("WP")));
				}

				if (!obj.isNull("SP")) {
					deal.setSP(Integer.parseInt(obj.getString("SP")));
				}

				if (!obj.isNull("wap")) {
					deal.setWap(obj.getString("wap"));
				}

				if (!obj.isNull("sourceType")) {
					// sourceType and isWeb are parsed as ints only when present, and otherwise
					// keep their initial values.
					deal.setSourceType(Integer.parseInt(obj.getString("sourceType")));
				}

				if (!obj.isNull("isWeb")) {
					deal.setIsWeb(Integer.parseInt(obj.getString("isWeb")));
				}

				deals.add(deal);
			}

			// The deal list is attached only when "list" is present. Otherwise the response
			// carries the header, total and mode alone.
			response.setList(deals);
		}

		return response;
	}
}
