/*
 * Sends each remote API call as a hand-built body of single-quoted key/value pairs and turns the
 * reply text into model objects. Most public methods follow one path: append pairs to a
 * StringBuilder or String, pass the body with a fixed API id and the format "JSON" to
 * HttpHelper.getInstance().requestSigned (requestSignedPost for the file upload), return null when
 * the reply is null or empty, and otherwise parse it field by field or hand it to ResponseParser,
 * CouponParser or JsonMapper. Free-text fields go through escapeParam or escapeNullable first, so
 * that quotes and backslashes cannot end a quoted value early. No state is kept between calls, and
 * calls can be made in any order.
 */
package com.garrorix.api;

import com.garrorix.json.CouponParser;
import com.garrorix.json.ResponseParser;
import com.garrorix.json2.JsonMapper;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.Category;
import com.garrorix.model.CategoryGroup;
import com.garrorix.model.CategoryResult;
import com.garrorix.model.CityListResponse;
import com.garrorix.model.CommentList;
import com.garrorix.model.ConchResult;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.CouponListResult;
import com.garrorix.model.DownloadSummary;
import com.garrorix.model.GroupDeal;
import com.garrorix.model.HandNoList;
import com.garrorix.model.HomePage;
import com.garrorix.model.ListResponse;
import com.garrorix.model.LoginTokenList;
import com.garrorix.model.Merchant;
import com.garrorix.model.BrandMerchants;
import com.garrorix.model.PackInfo;
import com.garrorix.model.PartnerResult;
import com.garrorix.model.PayOrder;
import com.garrorix.model.PayStatus;
import com.garrorix.model.PhotoList;
import com.garrorix.model.ProductInfo;
import com.garrorix.model.Province;
import com.garrorix.model.SearchConfig;
import com.garrorix.model.SearchResult;
import com.garrorix.model.TaskInfo;
import com.garrorix.model.UnionInfo;
import com.garrorix.model.UserAccount;
import com.garrorix.model.UserInfo;
import com.garrorix.model.UserInfo2;
import com.garrorix.model.UserMessageResult;
import com.garrorix.model.UserProfile;
import com.garrorix.model.VersionInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so every method works only from its arguments and from the HttpHelper singleton.
 * The overridden methods satisfy RequestFactory. getUnionInfo and the private helpers are static.
 * Optional pairs use one of two markers: -1 (or -1.0) for numbers, and null or an empty string for
 * text.
 */
public final class ApiClient implements RequestFactory {

	/**
	 * 按键值列表拼接请求参数并发起请求。
	 * 前count个键值总是输出，其余的值为"-1"、空或"null"时省略。
	 * 
	 * @return 返回的JSON对象，无数据时为null
	 * @throws JSONException
	 */
	private static JSONObject requestJsonObject(String api_id, int count,
			List keys, List values) throws JSONException, ApiException {
		// keys and values are parallel lists read by the same index. keys must hold at least as
		// many entries as values, or keys.get throws IndexOutOfBoundsException.
		int size = values.size();
		
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		// The first count pairs are written whatever their value, with a comma between them but
		// none after the last. For example, count 2 with cityID 3 and userID 7 writes
		// {'cityID':'3','userID':'7'.
		for(int i=0;i<count;i++) {
			sb.append("'");
			sb.append(keys.get(i));
			sb.append("'").append(":").append("'").append(values.get(i)).append("'");
			if(count - 1 != i) {
				sb.append(",");
			}
		}
		
		// Records whether an optional pair has already been written, so that each later optional
		// pair is joined to it with a comma.
		boolean comma = false;
		for(int i=count;i<size;i++){
			// The lists are raw, so each optional value is cast to String. A non-String entry
			// throws ClassCastException here.
			String v = (String) values.get(i);
			// Optional pairs are dropped when their value is "-1", empty or "null". Because
			// String.valueOf(-1) yields "-1", an int argument of -1 vanishes from the body. A
			// double of -1.0 yields "-1.0" and is kept.
			if("-1".equals(v) || "".equals(v) || "null".equals(v)) {
				continue;
			}
			// When the pair at index count is kept and required pairs came before it, this comma
			// joins it to them. With count 0 no leading comma is written, so the body starts
			// directly with the first kept pair.
			if(count != 0 && count == i) {
				sb.append(",");
			}
			
			// Once one optional pair has been written, each later kept pair is prefixed with a
			// comma here.
			if(comma) {
				sb.append(",");
			}
			
			sb.append("'").append(keys.get(i)).append("'");
			sb.append(":");
			sb.append("'").append(values.get(i)).append("'");
			
			comma = true;
		}
		sb.append("}");
		
		// The finished body is sent signed under api_id. The returned text is the raw reply, or
		// null or empty when nothing came back.
		String result = HttpHelper.getInstance().requestSigned(api_id, sb.toString(), "JSON");  
	    // A null or empty reply becomes null rather than an exception, so callers test for null
	    // before parsing. Malformed text makes the JSONObject constructor throw JSONException.
	    if(result != null && !"".equals(result)){  
	    	return new JSONObject(result);
	    }
	    return null;
	}
	
	/**
	 * Order matters: backslashes are doubled before quotes are escaped. Reversed, the backslash
	 * added in front of a quote would itself be doubled. Example: a\b becomes a\\b, and it's
	 * becomes it\'s. & and ? are swapped for their fullwidth forms, and + is removed, so 1+1?
	 * becomes 11 followed by a fullwidth question mark. The argument must not be null, because
	 * replace is called on it directly.
	 */
	private static String escapeParam(String param) {
		return param.replace("\\", "\\\\").replace("'", "\\'")
				.replace("&", "\uff06")
				.replace("?", "\uff1f")
				.replace("+", "");
	}

	/**
	 * Passes null through unchanged and escapes everything else. When the result is appended to a
	 * StringBuilder or concatenated, a null becomes the four characters null inside the quotes.
	 */
	private static String escapeNullable(String param) {
		return param == null ? null : escapeParam(param);
	}

	/**
	 * Static, and not one of the RequestFactory overrides. It always sends the three ids in the
	 * order unionID, userID, cityID under "M.U.1" and returns ResponseParser.parseActivity's
	 * TaskInfo, or null on an empty reply.
	 */
	public static TaskInfo getUnionInfo(int unionID, int userID, int cityID) throws JSONException, ApiException {
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'unionID':").append("'").append(unionID).append("'");
		sb.append(",");
		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append("}");
		
		String data = HttpHelper.getInstance().requestSigned(
				"M.U.1", sb.toString(), "JSON");
		if(data != null && !"".equals(data)){
			JSONObject jsonData = new JSONObject(data);
			return ResponseParser.parseActivity(jsonData);
		}
		return null;
	}

	/**
	 * 获取捷盟号
	 * 
	 * @return 包含有用户捷盟号的UserInfo
	 * @throws JSONException
	 */
	@Override
	public final UserInfo getHandNoInfo() throws JSONException, ApiException {
		// Takes no arguments and sends an empty object {} as the body.
		String data = HttpHelper.getInstance().requestSigned(
				"U.S.1", "{}", "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject jsonData = new JSONObject(data);
		UserInfo userInfo = new UserInfo();
		// code arrives as a JSON string and is converted with Integer.parseInt. A missing key
		// throws JSONException, and a non-numeric code throws NumberFormatException, which is
		// unchecked and so reaches the caller without being declared.
		userInfo.code = Integer.parseInt(jsonData.getString("code"));
		userInfo.msg = jsonData.getString("msg");
		// handNo is read with getString, so a reply without it throws JSONException instead of
		// returning a partly filled UserInfo.
		userInfo.setHandNo(jsonData.getString("handNo"));
		return userInfo;
	}

	@Override
	public final SearchConfig getUserCityInfo(int cityID, int userID) throws JSONException, ApiException {
		// Builds the parallel lists for requestJsonObject. keyLength equals the number of pairs
		// (2), so both pairs are mandatory and even a -1 id is sent.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		keys.add("cityID");
		values.add(String.valueOf(cityID));
		keys.add("userID");
		values.add(String.valueOf(userID));
		final int keyLength = keys.size();
		
		JSONObject json = requestJsonObject("S.0.8", keyLength, keys, values);
		// A null from requestJsonObject (empty reply) is passed straight through. Otherwise
		// ResponseParser.parseSearchKeys builds the SearchConfig.
		return json == null ? null : ResponseParser.parseSearchKeys(json);
	}
	
	@Override
    public  final HomePage getCityUserOuts(int cityID, int userID, String outs) throws JSONException, ApiException {
    	// cityID and userID are always sent. outs is left out only when it equals the empty
    	// string. A null outs passes that test and is appended as 'outs':'null'.
    	StringBuilder sb = new StringBuilder(20);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		if(!"".equals(outs)) {
			sb.append(",'outs':").append("'").append(outs).append("'");
		}
		sb.append("}");
		
		final String data = HttpHelper.getInstance()
				.requestSigned("S.0.5", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject json = new JSONObject(data);
		return ResponseParser.parseShopIndex(json);
    }

	/**
	 * 上传用户文件
	 * 
	 * @param userID
	 *            用户的ID
	 * @param ext
	 *            图片扩展名
	 * @param cls
	 *            图片类型
	 * @param data
	 *            文件的数据
	 * @return 包含有图片地址/上传状态码的Category对象
	 * @throws JSONException
	 */
	@Override
	public final Category uploadUserFile(int userID, String ext, int cls, byte[] data)
			throws JSONException, ApiException {
		
		// Only the metadata (userID, ext, cls) goes in the signed body. The file bytes travel
		// separately as the last argument of requestSignedPost under "S.F.1".
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",'ext':").append("'").append(ext).append("'");
		sb.append(",'cls':").append("'").append(cls).append("'");
		sb.append("}");
		
		final String js = HttpHelper.getInstance().requestSignedPost(
				"S.F.1", sb.toString(), "JSON", data);
		if(js == null || "".equals(js)) {
			return null;
		}
		JSONObject jsonData = new JSONObject(js);
		Category category = new Category();
		// The reply is stored in a Category used as a holder: code goes to id, msg to note and url
		// to name.
		category.id = Integer.parseInt(jsonData.getString("code"));
		category.note = jsonData.getString("msg");
		// isNull is true both for a missing url and for a JSON null, so in either case name keeps
		// its default value.
		if (!jsonData.isNull("url"))
			category.name = jsonData.getString("url");
		return category;
	}

	/**
	 * 列出所有附近的商家
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户的ID
	 * @param lng
	 *            当前经度
	 * @param lat
	 *            当前纬度
	 * @param dLng
	 *            经度范围(-1表示不限制)
	 * @param dLat
	 *            纬度范围(-1表示不限制)
	 * @param start
	 *            起始位置
	 * @param outs
	 *            输出字段集
	 * @return 包含有商家列表的BrandMerchants结构
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants getNearbyMerchants(int cityID, int userID,
			double lng, double lat, double dLng, double dLat, int start,
			String outs) throws JSONException, ApiException {
		// Sends cityID, userID, lng, lat, a page size fixed at 20 and start, in that order. The
		// page size does not come from the caller.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");

		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		// Doubles are appended in Java's default text form. For example, 118.5 appears as 118.5,
		// and 0.0005 appears in scientific form as 5.0E-4.
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");
		// dLng and dLat are compared exactly with -1.0, which the doc marks as "no limit". Any
		// other value, 0.0 included, is sent.
		if (-1.0 != dLng)
			sb.append(",'dLng':").append("'").append(dLng).append("'");

		if (-1.0 != dLat)
			sb.append(",'dLat':").append("'").append(dLat).append("'");
		if (!"".equals(outs)) {
			sb.append(",'outs':").append("'").append(outs).append("'");
		}
		sb.append("}");

		// The reply goes to ResponseParser.parseShops. The same parser serves getMerchantsByArea,
		// getNearbyObjects, getNearbyUsers, getNearbyBrands and searchMerchants, so all six return
		// BrandMerchants.
		final String data = HttpHelper.getInstance()
				.requestSigned("M.0.4", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		final JSONObject jo = new JSONObject(data);
		return ResponseParser.parseShops(jo);
	}
	
	/**
	 * 按区域和分类获取商家
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户的ID
	 * @param lng
	 *            当前经度
	 * @param lat
	 *            当前纬度
	 * @param areaID
	 *            区域ID，不指定（-1）
	 * @param catID
	 *            分类ID，不指定（-1）
	 * @param start
	 *            起始位置
	 * @param order
	 *            排序方式，不指定（-1）
	 * @param outs
	 *            输出字段集合
	 * @return 包含有商家列表的BrandMerchants对象
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants getMerchantsByArea(int cityID, int userID,
			double lng, double lat, int areaID, int catID, int start,
			int order, String outs) throws JSONException, ApiException {
		// Same fixed part as getNearbyMerchants: cityID, userID, lng, lat, rows 20 and start.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");

		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");

		// areaID, catID and order are each left out only when they equal -1. A value of 0 is sent
		// as '0'.
		if (-1 != areaID)
			sb.append(",'areaID':").append("'").append(areaID).append("'");
		if (-1 != catID)
			sb.append(",'catID':").append("'").append(catID).append("'");
		if (-1 != order)
			sb.append(",'order':").append("'").append(order).append("'");
		// outs follows the same rule as elsewhere: omitted only when it is the empty string.
		if (!"".equals(outs))
			sb.append(",'outs':").append("'").append(outs).append("'");
		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("M.0.3", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		final JSONObject jo = new JSONObject(data);
		return ResponseParser.parseShops(jo);
	}

	/**
	 * 获取附近信息列表
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户的ID
	 * @param lng
	 *            当前经度
	 * @param lat
	 *            当前纬度
	 * @param objID
	 *            对象ID
	 * @param objType
	 *            对象类型
	 * @param start
	 *            起始位置
	 * @param outs
	 *            输出字段集
	 * @return 包含有商家列表的BrandMerchants结构
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants getNearbyObjects(int cityID, int userID,
			double lng, double lat, int objID, int objType, int start, String outs)
			throws JSONException, ApiException {
		// objID and objType are mandatory here. The only optional pair is outs, and the page size
		// is again fixed at 20.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");

		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		sb.append(",'objID':").append("'").append(objID).append("'");
		sb.append(",'objType':").append("'").append(objType).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");
		if (!"".equals(outs)) {
			sb.append(",'outs':").append("'").append(outs).append("'");
		}
		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("M.0.8", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		final JSONObject jo = new JSONObject(data);
		return ResponseParser.parseShops(jo);
	}
	
	/**
	 * 列出所有附近的捷友
	 * 
	 * @param userID
	 *            用户的ID
	 * @param cityID
	 *            城市ID
	 * @param lng
	 *            当前经度(-1表示不传)
	 * @param lat
	 *            当前纬度(-1表示不传)
	 * @param start
	 *            起始位置
	 * @param outs
	 *            输出字段集
	 * @return 包含有列表的BrandMerchants结构
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants getNearbyUsers(int userID, int cityID,
			double lng, double lat, int start, String outs) throws JSONException, ApiException {
		// Unlike the merchant queries, lng and lat are optional here. Each is dropped when it
		// equals -1.0 exactly, so a caller with no location can pass -1.0 for both.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");

		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",'cityID':").append("'").append(cityID).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");
		if (-1.0 != lng)
			sb.append(",'lng':").append("'").append(lng).append("'");

		if (-1.0 != lat)
			sb.append(",'lat':").append("'").append(lat).append("'");
		if (!"".equals(outs)) {
			sb.append(",'outs':").append("'").append(outs).append("'");
		}
		sb.append("}");

		// Sent under "U.L.1", and the reply is parsed into BrandMerchants by the shared
		// parseShops.
		String data = HttpHelper.getInstance().requestSigned(
				"U.L.1", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject jo = new JSONObject(data);
		return ResponseParser.parseShops(jo);
	}

	/**
	 * 获取周边此品牌的商家
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户ID
	 * @param brandID
	 *            品牌ID
	 * @param lng
	 *            当前经度
	 * @param lat
	 *            当前纬度
	 * @param outs
	 *            输出字段集
	 * @return 返回品牌关联的商家列表
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants getNearbyBrands(int cityID, int userID,
			int brandID, double lng, double lat, String outs) throws JSONException, ApiException {
		// Has no paging pairs (rows/start). brandID, lng and lat are always sent, and outs only
		// when it is not empty.
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'brandID':").append("'").append(brandID).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		if (!"".equals(outs)) {
			sb.append(",'outs':").append("'").append(outs).append("'");
		}
		sb.append("}");

		String data = HttpHelper.getInstance().requestSigned("B.0.1",
				sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject jo = new JSONObject(data);
		return ResponseParser.parseShops(jo);
	}
	
	/**
	 * 关键字搜索商家
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户的ID
	 * @param key
	 *            搜索的关键字
	 * @param lng
	 *            当前经度
	 * @param lat
	 *            当前纬度
	 * @param areaID
	 *            区域ID，不指定（-1）
	 * @param catID
	 *            分类ID，不指定（-1）
	 * @param start
	 *            起始位置
	 * @param order
	 *            排序方式，不指定（-1）
	 * @param outs
	 *            输出字段集合
	 * @return 包含有商家列表的BrandMerchants对象
	 * @throws JSONException
	 */
	@Override
	public final BrandMerchants searchMerchants(int cityID, int userID,
			String key, double lng, double lat, int areaID, int catID,
			int start, int order, String outs) throws JSONException, ApiException {
	    // key is escaped only when it has characters. An empty key is sent as '', and a null key
	    // skips escaping and is appended as 'key':'null'.
	    if(key != null && key.length() > 0) {
	    	key = escapeParam(key);
	    }
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");

		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'key':").append("'").append(key).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");

		if (-1 != areaID)
			sb.append(",'areaID':").append("'").append(areaID).append("'");
		if (-1 != catID)
			sb.append(",'catID':").append("'").append(catID).append("'");
		if (-1 != order)
			sb.append(",'order':").append("'").append(order).append("'");
		if (!"".equals(outs))
			sb.append(",'outs':").append("'").append(outs).append("'");
		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("M.0.2", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		// The JSONObject is built inline. A malformed reply throws JSONException before parseShops
		// runs.
		BrandMerchants jo = ResponseParser.parseShops(new JSONObject(data));
		return jo;
	}

	/**
	 * 获取一个商家详细图册列表
	 * 
	 * @param merID
	 *            商家ID
	 * @param userID
	 *            用户的ID
	 * @param rows
	 *            条目数
	 * @param start
	 *            起始位置
	 * @return 包含有图册列表的PhotoList结构
	 * @throws JSONException
	 */
	@Override
	public final PhotoList getMerchantList(int merID, int userID, int rows,
			int start) throws JSONException, ApiException {
		// Unlike the other list calls, the page size comes from the caller's rows argument instead
		// of the fixed 20.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");
		sb.append("'merID':").append("'").append(merID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'rows':").append("'").append(rows).append("'");
		sb.append(",'start':").append("'").append(start).append("'");
		sb.append("}");
		final String data = HttpHelper.getInstance()
				.requestSigned("M.L.3", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		// ResponseParser.parseGallery turns the reply into the PhotoList.
		final PhotoList list = ResponseParser.parseGallery(new JSONObject(data));
		return list;
	}
	
	/**
	 * 支付交易-预订单生成，交易号 tradeNo
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户ID
	 * @param objID
	 *            对象ID
	 * @param objType
	 *            对象类型
	 * @param objCount
	 *            数量
	 * @param inMerID
	 *            商家ID
	 * @param amount
	 *            金额
	 * @param source
	 *            订单来源
	 * @param sourceID
	 *            订单来源ID
	 * @return 包含有生成的交易号的PayOrder结构
	 * @throws JSONException
	 */
	@Override
	public final PayOrder createTrade(int cityID, int userID, int objID,
			int objType, int objCount, int inMerID, int amount, int source,
			int sourceID) throws JSONException, ApiException {
		// All nine values are mandatory and none is checked for -1. In the body, amount comes
		// before inMerID, which reverses their order in the parameter list. The body order is
		// cityID, userID, objID, objType, objCount, amount, inMerID, source, sourceID.
		String param = new StringBuilder(50).append("{").append("'cityID':")
				.append("'").append(cityID).append("'").append(",'userID':")
				.append("'").append(userID).append("'").append(",'objID':")
				.append("'").append(objID).append("'").append(",'objType':")
				.append("'").append(objType).append("'").append(",'objCount':")
				.append("'").append(objCount).append("'").append(",'amount':")
				.append("'").append(amount).append("'").append(",'inMerID':")
				.append("'").append(inMerID).append("'").append(",'source':")
				.append("'").append(source).append("'").append(",'sourceID':")
				.append("'").append(sourceID).append("'").append("}")
				.toString();

		final String data = HttpHelper.getInstance()
				.requestSigned("P.B.1", param, "JSON");
		if(data != null && !"".equals(data)) {
    		JSONObject jsonData = new JSONObject(data);
    		PayOrder order = new PayOrder();
    		// msg, code and tradeNo must be present or getString throws JSONException. seller is
    		// read only when present and non-null, so it may stay unset on the PayOrder.
    		order.msg = jsonData.getString("msg");
    		order.code = Integer.parseInt(jsonData.getString("code"));
    		order.setTradeNo(jsonData.getString("tradeNo"));
    		if (!jsonData.isNull("seller"))
				order.setSeller(jsonData.getString("seller"));
    		return order;
		}
		return null;
	}

	/**
	 * 获取活动明细
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户ID
	 * @param packID
	 *            活动ID
	 * @param outs
	 *            输出字段集
	 * @throws JSONException
	 */
	@Override
	public final PackInfo getPackDetail(int cityID, int userID, int packID, String outs)
			throws JSONException, ApiException {
		// Uses a StringBuffer; as a local it builds the same text a StringBuilder would. packID is
		// mandatory, and outs is added only when it is not empty.
		StringBuffer sb = new StringBuffer(30);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'packID':").append("'").append(packID).append("'");
		if (!"".equals(outs))
			sb.append(",'outs':").append("'").append(outs).append("'");
		sb.append("}");
		final String data = HttpHelper.getInstance()
				.requestSigned("M.P.1", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		// ResponseParser.parsePackage maps the reply to PackInfo.
		final PackInfo pack = ResponseParser.parsePackage(new JSONObject(data));
		return pack;
	}
	
	/**
	 * 获取指定城市的轮播数据
	 * 
	 * @param cityID
	 *            城市ID
	 * @return 轮播数据结构
	 * @throws JSONException
	 */
	@Override
	public final PartnerResult getCityInfo(int cityID) throws JSONException, ApiException {
		// Sends only cityID under "S.S.3", and parses the reply with ResponseParser.parseBanners
		// into a PartnerResult.
		StringBuilder sb = new StringBuilder(20);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append("}");
		final String data = HttpHelper.getInstance()
				.requestSigned("S.S.3", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		final PartnerResult cityInfo = ResponseParser.parseBanners(new JSONObject(data));
		return cityInfo;
	}
	
	/**
	 * 检查版本更新
	 * 
	 * @param os
	 *            操作系统
	 * @param device
	 *            系统版本
	 * @param DUID
	 *            可以唯一确定设备的ID
	 * @return 版本信息结构
	 * @throws JSONException
	 */
	@Override
	public final VersionInfo checkUpdate(String os, String device, String DUID)
			throws JSONException, ApiException {
		// os, device and DUID are placed in the body exactly as given, with no escaping, all three
		// mandatory.
		StringBuilder sb = new StringBuilder(20);
		sb.append("{");
		sb.append("'os':").append("'").append(os).append("'");
		sb.append(",'device':").append("'").append(device).append("'");
		sb.append(",'DUID':").append("'").append(DUID).append("'");
		sb.append("}");
		final String data = HttpHelper.getInstance()
				.requestSigned("S.S.1", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject jsonData = new JSONObject(data);
		VersionInfo versionInfo = new VersionInfo();
		// code, msg, isCompel and url are all required. code and isCompel arrive as strings and go
		// through Integer.parseInt, so a non-numeric value throws NumberFormatException.
		versionInfo.setCode(Integer.parseInt(jsonData.getString("code")));
		versionInfo.setMsg(jsonData.getString("msg"));
		versionInfo.setIsCompel(Integer.parseInt(jsonData.getString("isCompel")));
		versionInfo.setUrl(jsonData.getString("url"));
		return versionInfo;
	}

	/**
	 * 更新用户的令牌和位置，挂接设备ID
	 * 
	 * @param cityID
	 *            城市ID
	 * @param DUID
	 *            可以唯一确定设备的ID
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @param site
	 *            登陆网站
	 * @param account
	 *            登陆账号
	 * @param token
	 *            令牌
	 * @param rtoken
	 *            刷新所用令牌
	 * @param outtime
	 *            过期时间
	 * @param nickname
	 *            昵称
	 * @throws JSONException
	 */
	@Override
	public final UserInfo2 updateLoginToken(int cityID, String DUID,
			double lng, double lat, int site, String account, String token,
			String rtoken, int outtime, String nickname) throws JSONException, ApiException {
		// The mandatory pairs come first: cityID, site, account, token, rtoken, outtime and
		// nickname. DUID, lng and lat are appended afterwards only when they carry a value.
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'site':").append("'").append(site).append("'");
		sb.append(",'account':").append("'").append(account).append("'");
		sb.append(",'token':").append("'").append(token).append("'");
		sb.append(",'rtoken':").append("'").append(rtoken).append("'");
		sb.append(",'outtime':").append("'").append(outtime).append("'");
		// Only nickname is escaped among the text fields. A null nickname becomes
		// 'nickname':'null' through escapeNullable.
		sb.append(",'nickname':").append("'").append(escapeNullable(nickname)).append("'");
		// DUID is left out when it is null or empty.
		if (DUID != null && !"".equals(DUID)) {
			sb.append(",'DUID':").append("'").append(DUID).append("'");
		}

		if (-1.0 != lng) {
			sb.append(",'lng':").append("'").append(lng).append("'");
		}
		if (-1.0 != lat) {
			sb.append(",'lat':").append("'").append(lat).append("'");
		}
		sb.append("}");
		
		final String data = HttpHelper.getInstance()
				.requestSigned("U.T.3", sb.toString(), "JSON");
		// A non-empty reply goes to ResponseParser.parseUserInfo. The same parser handles
		// registerUser's reply, so both return UserInfo2.
		if(data != null && !"".equals(data)) {
			UserInfo2 userInfo = ResponseParser.parseUserInfo(new JSONObject(data));
			return userInfo;
		}
		return null;
	}

	/**
	 * 注册用户
	 * 
	 * @return 注册后的用户信息
	 * @throws JSONException
	 */
	@Override
	public final UserInfo2 registerUser(
			String handNo, 
			String password, 
			String nickname, 
			String inviteCode, 
			String deviceId, 
			double lng,
			double lat
		) throws JSONException, ApiException {
		
		// nickname and password are escaped before building the body; both must be non-null,
		// because escapeParam calls replace on them. handNo, inviteCode and deviceId are appended
		// as given.
		nickname = escapeParam(nickname);
		password = escapeParam(password);
		
		// Each append writes the closing quote of the previous value together with the opening
		// quote of the next one, and the final "'}" closes the last value. Example: handNo 123,
		// password ab, nickname n, no invite code, DUID d, and lng and lat both -1.0 give
		// {'handNo':'123','password':'ab','nickname':'n','DUID':'d'}.
		StringBuilder data = new StringBuilder(100);
		data.append("{'handNo':'").append(handNo);
		data.append("','password':'").append(password);
		data.append("','nickname':'").append(nickname);
		// The invite code is sent under the lowercase key invitecode, and only when it is non-null
		// and non-empty.
		if (inviteCode != null && !"".equals(inviteCode)) {
			data.append("','invitecode':'").append(inviteCode);
		}

		data.append("','DUID':'").append(deviceId);
		// lng and lat are each omitted when they equal -1.0 exactly, matching updateLoginToken.
		if (-1.0 != lng)
			data.append("','lng':'").append(lng);

		if (-1.0 != lat)
			data.append("','lat':'").append(lat);
		data.append("'}");

		String jsonData = HttpHelper.getInstance().requestSigned("U.S.2",data.toString(),"JSON");
		if(jsonData == null || "".equals(jsonData)) {
			return null;
		}
		final UserInfo2 userInfo2 = ResponseParser.parseUserInfo(new JSONObject(jsonData));
		return userInfo2;
	}

	/**
	 * 获取指定区域下的区域树信息
	 * 
	 * @param cityID
	 *            城市ID
	 * @param pid
	 *            区域pid，不指定（-1）
	 * @param isTree
	 *            是否取树数据，不指定（-1）
	 * @throws JSONException
	 */
	@Override
	public final CategoryGroup getAreaList(int cityID, final int pid, final int isTree)
			throws JSONException, ApiException {
		// cityID is always first, so each optional pair can safely be prefixed with its own comma.
		// Example: cityID 5, pid -1, isTree 1 gives {'cityID':'5','isTree':'1'}.
		StringBuilder data = new StringBuilder(50);
		data.append("{");
		data.append("'cityID':").append("'").append(cityID).append("'");

		if (-1 != pid) {
			data.append(",");
			data.append("'pid':").append("'").append(pid).append("'");
		}

		if (-1 != isTree) {
			data.append(",");
			data.append("'isTree':").append("'").append(isTree).append("'");
		}
		data.append("}");
		
		JSONObject jo;

		// Sent under "S.0.1", and parsed by ResponseParser.parseCategories into a CategoryGroup.
		// getAreaTree sends the same body under another id.
		String jsonData = HttpHelper.getInstance().requestSigned("S.0.1",data.toString(),"JSON");
		if(jsonData != null && !"".equals(jsonData)) {
			jo = new JSONObject(jsonData);
			final CategoryGroup cg = ResponseParser.parseCategories(jo);
			return cg;
		}
		return null;
	}
	
	/**
	 * 获取捷免活动调用的令牌
	 * 
	 * @param userID
	 *            用户ID
	 * @param downID
	 *            捷免券ID
	 * @param downType
	 *            捷免券的类型
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @param password
	 *            捷免密码
	 * @throws JSONException
	 */
	@Override
	public final DownloadSummary getDownloadToken(int userID, int downID,
			String downType, double lng, double lat, String password)
			throws JSONException, ApiException {
		// Built with plain concatenation, and every pair is mandatory. downType is a String
		// inserted unescaped. password goes through escapeNullable, so a null password is sent as
		// 'password':'null'.
		final String param = "{'userID':" + "'" + userID + "'" + ",'downID':"
				+ "'" + downID + "'" + ",'downType':" + "'" + downType + "'"
				+ ",'lng':" + "'" + lng + "'" + ",'lat':" + "'" + lat + "'"
				+ ",'password':" + "'" + escapeNullable(password) + "'" + "}";
		final String data = HttpHelper.getInstance()
				.requestSigned("L.2.2", param, "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonData = new JSONObject(data);
			DownloadSummary downInfo = ResponseParser.parseDownloadInfo(jsonData);
			return downInfo;
		}
		return null;
	}

	@Override
	public final CategoryResult getLocationName(double lng, double lat) throws JSONException, ApiException {
		// Sends only the coordinates, with no -1.0 check, so both are always included.
		String param = new StringBuilder(30).append("{").append("'lng':")
				.append("'").append(lng).append("'").append(",'lat':")
				.append("'").append(lat).append("'").append("}").toString();
		final String data = HttpHelper.getInstance()
				.requestSigned("S.0.9", param, "JSON");
		if(data != null && !"".equals(data)) {
    		JSONObject jsonData = new JSONObject(data);
    		CategoryResult result = new CategoryResult();
    		// msg, code, name and id are required. isGroup is read only when present and non-null,
    		// so the CategoryResult may leave it unset.
    		result.msg = jsonData.getString("msg");
    		result.code = Integer.parseInt(jsonData.getString("code"));
    		result.setName(jsonData.getString("name"));
    		result.setId(Integer.parseInt(jsonData.getString("id")));
    		if(!jsonData.isNull("isGroup")) {
				result.setIsGroup(Integer.parseInt(jsonData.getString("isGroup")));
			}
    		return result;
		}
		return null;
	}

	/**
	 * 按交易号获取消费码列表
	 * 
	 * @param userID
	 *            用户ID
	 * @param tradeNo
	 *            交易号
	 * @return 消费码列表等消费信息
	 * @throws JSONException
	 */
	@Override
	public final CouponDetail getCouponOrder(int userID, String tradeNo)
			throws JSONException, ApiException {
		// downID is always sent as '0'. tradeNo is appended only when it is non-null and
		// non-empty.
		String param = "{'userID':" + "'" + userID + "'" + ",'downID':" + "'"
				+ 0 + "'";
		if (tradeNo != null && !"".equals(tradeNo)) {
			param += ",'tradeNo':" + "'" + tradeNo + "'";
		}
		param += "}";
		final String data = HttpHelper.getInstance()
				.requestSigned("U.L.9", param, "JSON");
		if(data != null && !"".equals(data)) {
    		JSONObject jsonData = new JSONObject(data);
    		// code and msg are filled in before the CouponDetail is handed to the CouponParser
    		// constructor. The method returns whatever parseCoupon produces from the full reply.
    		CouponDetail cSum = new CouponDetail();
    		cSum.code = Integer.parseInt(jsonData.getString("code"));
    		cSum.msg = jsonData.getString("msg");
    		CouponParser parser = new CouponParser(cSum);
    		CouponDetail temp = parser.parseCoupon(jsonData);
    		return temp;
		}
		return null;
	}
	
	@Override
	public final BaseResponse getNearbyMerchantsPointInfo(int cityID, int userID, int point, double lng,
			double lat, int objID) throws JSONException, ApiException {
		// Six pairs are collected, but requestJsonObject receives count 5, so only objID is
		// optional. With objID -1, String.valueOf gives "-1" and the pair is skipped, leaving a
		// body that ends after lat. With objID 9, the body ends with ,'objID':'9'.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		keys.add("cityID");
		values.add(String.valueOf(cityID));
		keys.add("userID");
		values.add(String.valueOf(userID));
		keys.add("point");
		values.add(String.valueOf(point));
		keys.add("lng");
		values.add(String.valueOf(lng));
		keys.add("lat");
		values.add(String.valueOf(lat));
		keys.add("objID");
		values.add(String.valueOf(objID));
		
		// objID为可选项
		JSONObject jsonObject = requestJsonObject("S.1.1", 5, keys, values);
		// The reply is reduced to a BaseResponse by ResponseParser.parseSimpleResult. Most write
		// calls below use the same parser.
		return jsonObject == null ? null : ResponseParser.parseSimpleResult(jsonObject);
	}
	
	/**
	 * 添加评论信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param objID
	 *            对象ID
	 * @param objType
	 *            对象类型
	 * @param objName
	 *            对象名称
	 * @param content
	 *            评论内容
	 * @param tel
	 *            联系方式
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse addComment(int userID, int cityID, int objID,
			int objType, String objName, String content, String tel)
			throws JSONException, ApiException {
		// tag is always sent as '0'. objName and content are escaped through escapeNullable, while
		// tel is inserted as given.
		String param = new StringBuilder(100).append("{").append("'userID':")
				.append("'").append(userID).append("'").append(",'cityID':")
				.append("'").append(cityID).append("'").append(",'objID':")
				.append("'").append(objID).append("'").append(",'objType':")
				.append("'").append(objType).append("'").append(",'objName':")
				.append("'").append(escapeNullable(objName)).append("'").append(",'tag':")
				.append("'").append(0).append("'").append(",'content':")
				.append("'").append(escapeNullable(content)).append("'").append(",'tel':")
				.append("'").append(tel).append("'").append("}").toString();

		final String data = HttpHelper.getInstance()
				.requestSigned("L.1.2", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}
	
	/**
	 * 上报商家信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param merID
	 *            商家ID
	 * @param cityID
	 *            城市ID
	 * @param cls
	 *            分类ID
	 * @param name
	 *            商家名称
	 * @param addr
	 *            商家地址
	 * @param tel
	 *            商家联系方式
	 * @param txt
	 *            描述
	 * @param mail
	 *            邮箱
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse addMerchant(int userID, int merID, int cityID, int cls,
			String name, String addr, String tel, String txt, String mail)
			throws JSONException, ApiException {
		// Besides the caller's values, the body always carries fixed pairs: outtime and lat as
		// -1.0 (text -1.0), and areaID and trade as -1 (text -1). These are constants, not derived
		// from the arguments.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");
		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",'merID':").append("'").append(merID).append("'");
		sb.append(",'cityID':").append("'").append(cityID).append("'");
		sb.append(",'cls':").append("'").append(cls).append("'");
		sb.append(",'outtime':").append("'").append(-1.0).append("'");
		sb.append(",'lat':").append("'").append(-1.0).append("'");
		// name, addr and txt are escaped through escapeNullable. tel and mail are not.
		sb.append(",'name':").append("'").append(escapeNullable(name)).append("'");
		sb.append(",'areaID':").append("'").append(-1).append("'");
		sb.append(",'trade':").append("'").append(-1).append("'");
		sb.append(",'addr':").append("'").append(escapeNullable(addr)).append("'");
		sb.append(",'tel':").append("'").append(tel).append("'");
		sb.append(",'txt':").append("'").append(escapeNullable(txt)).append("'");
		sb.append(",'mail':").append("'").append(mail).append("'");
		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("L.0.9", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}
	
	/**
	 * 添加商家评论信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param merID
	 *            商家ID
	 * @param star
	 *            星评
	 * @param imgUrls
	 *            图片地址
	 * @param voiceUrl
	 *            语音地址
	 * @param content
	 *            评论内容
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse addMerchantComment(int userID, int merID, int star,
			String imgUrls, String voiceUrl, String content, double lng, double lat)
			throws JSONException, ApiException {
		// Non-empty content is escaped, and then every newline is replaced with U+3000, the
		// ideographic space, so no raw line break reaches the body.
		if(content != null && content.length() > 0) {
			content = escapeParam(content);
			content = content.replace("\n", "\u3000");
		}
		
		String param = "{" + 
						"'userID':" + "'" + userID + "'" +
						",'merID':" + "'" + merID + "'" + 
						",'star':" + "'" + star + "'" +
						",'lat':" + "'" + lat + "'" +
						",'lng':" + "'" + lng + "'";
		// The length checks are what keep empty content, imgUrls and voiceUrl out of the body. A
		// null in any of them reaches length() and throws NullPointerException, so callers pass
		// empty strings for absent values.
		if(content != "" && content.length() != 0) {
			param += ",'content':" + "'"+ content + "'";
		}
		if(imgUrls != "" && imgUrls.length() != 0) {
			param += ",'imgUrls':" + "'"+ imgUrls + "'";				
		}
		if(voiceUrl != "" && voiceUrl.length() != 0) {
			// The key is voiceUrls even though the parameter is voiceUrl.
			param += ",'voiceUrls':" + "'" + voiceUrl + "'";
		}
		param += "}";

		final String data = HttpHelper.getInstance().requestSigned("L.0.1", param, "JSON");
		
		if(data != null && !"".equals(data)) {
			final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
			return res;
		}
		return null;
	}
	
	/**
	 * 根据商家ID获取商家信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param merID
	 *            商家ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse getMerchantInfo(int userID, int merID) throws JSONException, ApiException {
		// Only userID and merID are sent. The reply goes through parseSimpleResult, so it returns
		// a BaseResponse rather than a merchant model.
		String param = new StringBuilder(50).append("{").append("'userID':")
				.append("'").append(userID).append("'").append(",'merID':")
				.append("'").append(merID).append("'").append("}")
				.toString();
		
		final String data = HttpHelper.getInstance()
				.requestSigned("L.0.6", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}

	/**
	 * 上传商家图片
	 * 
	 * @param userID
	 *            用户ID
	 * @param merID
	 *            商家ID
	 * @param imgUrls
	 *            图片url
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse uploadMerchantImage(int userID, int merID,
			String imgUrls, double lng, double lat) throws JSONException, ApiException {
		// All five pairs are mandatory. The image list is sent under the singular key imgUrl, and
		// lng/lat have no -1.0 check.
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");
		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",'merID':").append("'").append(merID).append("'");
		sb.append(",'imgUrl':").append("'").append(imgUrls).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");
		sb.append("}");

		final String data = HttpHelper.getInstance().requestSigned(
				"L.0.8", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}

	/**
	 * 保存登录信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param site
	 *            网站
	 * @param account
	 *            账号
	 * @param token
	 *            令牌
	 * @param rtoken
	 *            刷新所用令牌
	 * @param outtime
	 *            过期时间
	 * @param nickname
	 *            昵称
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse saveLoginInfo(int userID, int site, String account,
			String token, String rtoken, int outtime, String nickname)
			throws JSONException, ApiException {
		// All seven pairs are mandatory. nickname is the only escaped field and comes before
		// outtime here, while updateLoginToken sends them in the opposite order.
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'userID':").append("'").append(userID).append("'");
		sb.append(",'site':").append("'").append(site).append("'");
		sb.append(",'account':").append("'").append(account).append("'");
		sb.append(",'token':").append("'").append(token).append("'");
		sb.append(",'rtoken':").append("'").append(rtoken).append("'");
		sb.append(",'nickname':").append("'").append(escapeNullable(nickname)).append("'");
		sb.append(",'outtime':").append("'").append(outtime).append("'");
		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("U.T.1", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}
	
	/**
	 * 用户更改密码
	 * 
	 * @param userID
	 *            用户ID
	 * @param oldPW
	 *            旧密码
	 * @param newPW
	 *            新密码
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse changePassword(int userID, String oldPW, String newPW)
			throws JSONException, ApiException {
		// Both passwords are escaped before concatenation, so they must be non-null.
		oldPW = escapeParam(oldPW);
		newPW = escapeParam(newPW);
		
		String param = "{'userID':" + "'" + userID + "'" + ",'oldPW':" + "'"
				+ oldPW + "'" + ",'newPW':" + "'" + newPW + "'" + "}";
		final String data = HttpHelper.getInstance()
				.requestSigned("U.0.3", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}

	/**
	 * 更新用户资料，为null（性别为-1）的项不提交
	 * 
	 * @param userID
	 *            用户ID
	 * @param icoPath
	 *            头像路径
	 * @param DUID
	 *            设备ID
	 * @param nickname
	 *            昵称
	 * @param sex
	 *            性别
	 * @param birthday
	 *            生日
	 * @param qq
	 *            QQ
	 * @param mobile
	 *            手机
	 * @param email
	 *            电子邮箱
	 * @param add
	 *            地址
	 * @param corp
	 *            公司
	 * @param school
	 *            学校
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse updateUserProfile(int userID, String icoPath, String DUID, String nickname,
			int sex, String birthday, String qq, String mobile, String email,
			String add, String corp, String school) throws JSONException, ApiException {
		// userID is always sent. Each later field is appended only when it is non-null, or, for
		// sex, when it is not -1, so a call with every optional field absent sends
		// {'userID':'<id>'}.
		String param = "{'userID':" + "'" + userID + "'";
		if(DUID != null)
			param += ",'DUID':" + "'" + DUID + "'";
		
		// DUID, icoPath and birthday are inserted without escaping.
		if(icoPath != null) {
		  param +=",'icoPath':" + "'" + icoPath + "'";
	    }
		
		if(nickname != null) {
		  // nickname, mobile, email, add, corp and school each go through the full escapeParam.
		  nickname = escapeParam(nickname);
		  param +=",'nickname':" + "'" + nickname + "'";
	    }
		
		if (sex != -1) {
			param += ",'sex':" + "'" + sex + "'";
		}

		if (birthday != null)
			param += ",'birthday':" + "'" + birthday + "'";

		if (qq != null) {
			// qq gets only its single quotes escaped. Backslashes, &, ? and + are left as they
			// are, unlike the fields around it.
			qq = qq.replace("'", "\\'");
			param += ",'qq':" + "'" + qq + "'";
		}

		if (mobile != null) {
			mobile = escapeParam(mobile);
			param += ",'mobile':" + "'" + mobile + "'";
		}

		if (email != null) {
			email = escapeParam(email);
			param += ",'email':" + "'" + email + "'";
		}

		if (add != null) {
			add = escapeParam(add);
			param += ",'add':" + "'" + add + "'";
		}

		if (corp != null) {
			corp = escapeParam(corp);
			param += ",'corp':" + "'" + corp + "'";
		}

		if (school != null) {
			school = escapeParam(school);
			param += ",'school':" + "'" + school + "'";
		}

		param += "}";

		final String data = HttpHelper.getInstance()
				.requestSigned("U.0.2", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
    		return res;
		}
		return null;
	}

	/**
	 * 根据消费码ID加载消费码详细信息
	 * 
	 * @param cityID
	 *            城市ID(-1表示不传)
	 * @param userID
	 *            用户ID
	 * @param downID
	 *            消费码ID
	 * @param lng
	 *            经度(-1表示不传)
	 * @param lat
	 *            纬度(-1表示不传)
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final GroupDeal getDownloadInfoByMerchant(int cityID, int userID,
			int downID, double lng, double lat) throws JSONException, ApiException {
		
		// Uses the same closing-quote pattern as registerUser. Example: downID 4, userID 9, cityID
		// -1, lng 1.5, lat -1.0 gives {'downID':'4','userID':'9','lng':'1.5'}.
		StringBuilder sb = new StringBuilder(20);
		sb.append("{'downID':'").append(downID);
		sb.append("','userID':'").append(userID);
		if(cityID != -1) {
			sb.append("','cityID':'").append(cityID);
		}
		if(lng != -1.0) {
			sb.append("','lng':'").append(lng);
		}
		if(lat != -1.0) {
			sb.append("','lat':'").append(lat);
		}
		sb.append("'}");

		final String data = HttpHelper.getInstance()
				.requestSigned("U.L.15", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonData = new JSONObject(data);
			GroupDeal gd = new GroupDeal();
			// code, msg and ctel are required at the top level. The info block is read only when
			// present and non-null.
			gd.code = Integer.parseInt(jsonData.getString("code"));
			gd.msg = jsonData.getString("msg");
			gd.ctel = jsonData.getString("ctel");
			if(!jsonData.isNull("info")) {
				JSONObject json = jsonData.getJSONObject("info");
				// Once info is present, every one of its keys is required. Numeric fields arrive
				// as strings and go through Integer.parseInt, while mDowns and stateIco use
				// getInt, which accepts either a JSON number or a numeric string.
				gd.id = Integer.parseInt(json.getString("id"));
				gd.groupID = Integer.parseInt(json.getString("groupID"));
				gd.product = json.getString("product");
				gd.mer = json.getString("mer");
				gd.merID = Integer.parseInt(json.getString("merID"));
				gd.intro = json.getString("intro");
				gd.logo2 = json.getString("logo2");
				gd.orgPrice = Integer.parseInt(json.getString("orgPrice"));
				gd.price = Integer.parseInt(json.getString("price"));
				gd.num = Integer.parseInt(json.getString("num"));
				gd.details = json.getString("details");
				gd.remind = json.getString("remind");
				gd.more = json.getString("more");
				gd.startTime = json.getString("startTime");
				gd.endTime = json.getString("endTime");
				gd.useTime = json.getString("useTime");
				gd.state = Integer.parseInt(json.getString("state"));
				gd.NO = json.getString("NO");
				gd.mDowns = json.getInt("mDowns");
				gd.stateIco = json.getInt("stateIco");
			}
			// Tests only that merInfo exists, then maps it to a Merchant through
			// JsonMapper.toObject and a cast. The result is stored as nearMerchant.
			if(jsonData.has("merInfo")) {
				JSONObject mo = jsonData.getJSONObject("merInfo");
				Merchant merchant = (Merchant) JsonMapper.toObject(mo, Merchant.class);
				gd.nearMerchant = merchant;
			}
			return gd;
		}
		return null;
	}
	
	/**
	 * 获取商品列表，值为-1的条件不提交
	 * 
	 * @throws JSONException
	 */
	@Override
	public final ListResponse getMerchantsByAreaList(int cityID, int userID,
			double lng, double lat, int areaid, int catid, int merid,
			int order, int start) throws JSONException, ApiException {

		// cityID, userID, rows 20, start, lng and lat are always sent. areaID, catID, merID and
		// order are left out when they equal -1. There is no outs pair in this call.
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'rows':").append("'").append(20).append("'");
		sb.append(",'start':").append("'").append(start).append("'");
		sb.append(",'lng':").append("'").append(lng).append("'");
		sb.append(",'lat':").append("'").append(lat).append("'");

		if (-1 != areaid)
			sb.append(",'areaID':").append("'").append(areaid).append("'");

		if (-1 != catid)
			sb.append(",'catID':").append("'").append(catid).append("'");

		if (-1 != merid)
			sb.append(",'merID':").append("'").append(merid).append("'");

		if (-1 != order)
			sb.append(",'order':").append("'").append(order).append("'");

		sb.append("}");

		final String data = HttpHelper.getInstance()
				.requestSigned("G.0.1", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
			final JSONObject json = new JSONObject(data);
			// ResponseParser.parseProducts turns the reply into a ListResponse.
			return ResponseParser.parseProducts(json);
		}
		return null;
	}

	/**
	 * 根据condata拼接图片地址
	 * 
	 * @param condata
	 *            图片参数
	 * @return 图片地址
	 */
	@Override
	public final String getPictureUrl(String condata){
		// Makes no request and returns at once. It joins a fixed prefix, condata exactly as given
		// (not URL-encoded) and the suffix .jpg.
		String pictureKey = "http://api.service.example/S.P.1/"+ condata +".jpg";  
		return pictureKey;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param DUID
	 *            设备ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final HandNoList getUserByDuid(String DUID) throws JSONException, ApiException {
		// Sends the device id unescaped as the only pair, and parses the reply with
		// ResponseParser.parseHandNoList.
		String param = "{" + "'DUID':" + "'" + DUID + "'" + "}";
		final String data = HttpHelper.getInstance()
				.requestSigned("U.S.7", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final HandNoList jo = ResponseParser.parseHandNoList(new JSONObject(data));
    		return jo;
		}
		return null;
	}

	@Override
	public final SearchResult getMerchantsByKey(int cityID, int userID, String key) throws JSONException, ApiException {
		// key follows the same rule as in searchMerchants: escaped only when non-empty, and sent
		// as 'null' when null.
		StringBuilder json = new StringBuilder(50);
		if(key != null && key.length() > 0) {
			key = escapeParam(key);
		}
		json.append("{");
		json.append("'cityID':").append("'").append(cityID).append("'");
		json.append(",'userID':").append("'").append(userID).append("'");
		json.append(",'key':").append("'").append(key).append("'");
		json.append("}");
		
		final String data = HttpHelper.getInstance().requestSigned("M.0.1", json.toString(), "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonObject = new JSONObject(data);
			return ResponseParser.parseKeyItems(jsonObject);
		}
		return null;
	}

	/**
	 * 获取指定区域下的区域树信息
	 * 
	 * @param cityID
	 *            城市ID
	 * @param pid
	 *            区域pid，不指定（-1）
	 * @param isTree
	 *            是否取树数据，不指定（-1）
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final Province getAreaTree(int cityID, int pid, int isTree)
			throws JSONException, ApiException {
		
		// Builds the same body as getAreaList, but with a comma inside each optional append. It is
		// sent under "S.0.3" and parsed by parseRegions into a Province instead of a
		// CategoryGroup.
		StringBuilder json = new StringBuilder(50);
		json.append("{");
		json.append("'cityID':").append("'").append(cityID).append("'");
		if (-1 != pid) {
			json.append(",'pid':").append("'").append(pid).append("'");
		}

		if (-1 != isTree) {
			json.append(",'isTree':").append("'").append(isTree).append("'");
		}
		
		json.append("}");
		
		final String data = HttpHelper.getInstance().requestSigned("S.0.3",json.toString(),"JSON");
		if(data != null && !"".equals(data)) {
			final Province ca = ResponseParser.parseRegions(new JSONObject(data));
			return ca;
		}
		return null;
	}

	/**
	 * 获取登录令牌列表
	 * 
	 * @param userID
	 *            用户ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final LoginTokenList getUserSession(int userID) throws JSONException, ApiException {
		// Sends only userID, and parses the reply with ResponseParser.parseItems into a
		// LoginTokenList.
		final String param = "{" + "'userID':" + "'" + userID + "'" + "}";
		final String data = HttpHelper.getInstance()
				.requestSigned("U.T.2", param, "JSON");
		if(data != null && !"".equals(data)) {
			final LoginTokenList lt = ResponseParser.parseItems(new JSONObject(data));
			return lt;
		}
		return null;
	}
	
	/**
	 * 根据条形码获取捷免信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param downID
	 *            捷免券ID
	 * @param downType
	 *            捷免券的类型
	 * @param lng
	 *            经度
	 * @param lat
	 *            纬度
	 * @param barcode
	 *            条形码
	 * @throws JSONException
	 */
	@Override
	public final DownloadSummary getDownloadByBarcode(int userID, int downID,
			String downType, double lng, double lat, String barcode)
			throws JSONException, ApiException {
		// isB64 is always sent as '0'. barcode and downType are inserted unescaped, and lng/lat
		// are always included. The reply uses the same parseDownloadInfo as getDownloadToken.
		StringBuilder json = new StringBuilder(100);
		json.append("{");
		json.append("'userID':").append("'").append(userID).append("'");
		json.append(",'downID':").append("'").append(downID).append("'");
		json.append(",'downType':").append("'").append(downType).append("'");
		json.append(",'barcode':").append("'").append(barcode).append("'");
		json.append(",'isB64':").append("'").append(0).append("'");
		json.append(",'lng':").append("'").append(lng).append("'");
		json.append(",'lat':").append("'").append(lat).append("'");
		json.append("}");
		
		final String data = HttpHelper.getInstance().requestSigned(
				"L.2.1", json.toString(), "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonData = new JSONObject(data); 
			final DownloadSummary sm = ResponseParser.parseDownloadInfo(jsonData);
			return sm;
		}
		return null;
	}
	
	/**
	 * 获取支持城市列表
	 * 
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final CityListResponse getCityList() throws JSONException, ApiException {
		// Takes no arguments. pid and isList are fixed constants written into the body.
		StringBuilder json = new StringBuilder(20);
		json.append("{")
		.append("'pid':").append("'").append(350500).append("'")
		.append(",").append("'isList':").append("'").append(0).append("'")
		.append("}");
		
		final String data = HttpHelper.getInstance().requestSigned(
				"S.0.2", json.toString(), "JSON");
		if(data != null && !"".equals(data)) {
    		final CityListResponse ca = ResponseParser.parseCities(new JSONObject(data));
    		return ca;
		}
		return null;
	}
	
	/**
	 * 取券
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param coupID
	 *            虚拟券ID
	 * @param merID
	 *            商家ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final CouponDetail exchangeCoupon(int userID, int cityID, int coupID,
			int merID) throws JSONException, ApiException {
		// The merchant id is sent under the key inMerID, and source and sourceID are both fixed at
		// '0'. The reply goes through parseCouponResult, the same parser useCoupon uses.
		String param = "{" + "'userID':" + "'" + userID + "','cityID':" + "'"
				+ cityID + "','coupID':" + "'" + coupID + "','inMerID':" + "'"
				+ merID + "'" + ",'source':" + "'" + 0 + "'" + ",'sourceID':"
				+ "'" + 0 + "'" + "}";

		final String data = HttpHelper.getInstance().requestSigned("L.1.3", param, "JSON");
		if(data != null && !"".equals(data)) {
			final CouponDetail companyListResponse = ResponseParser.parseCouponResult(
					new JSONObject(data));
			return companyListResponse;
		}
		return null;
	}

	/**
	 * 获取品牌详细
	 * 
	 * @param brandID
	 *            品牌id
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final UnionInfo getBrandDetail(int brandID, int userID, int cityID)
			throws JSONException, ApiException {
		// All three ids are mandatory. The reply goes to ResponseParser.parseBrandDetail, which
		// yields a UnionInfo.
		StringBuilder sb = new StringBuilder(50);
		sb.append("{");
		sb.append("'brandID':").append("'").append(brandID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'cityID':").append("'").append(cityID).append("'");
		sb.append("}");
		
		String data = HttpHelper.getInstance().requestSigned(
				"B.0.2", sb.toString(), "JSON");
		if(data == null || "".equals(data)) {
			return null;
		}
		JSONObject jsonData = new JSONObject(data);
		final UnionInfo proInfo = ResponseParser.parseBrandDetail(jsonData);
		return proInfo;
	}

	/**
	 * 根据城市ID和用户ID获取用户详细信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param outs
	 *            输出字段集合
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final UserAccount getUserCityOuts(int userID, int cityID, String outs)
			throws JSONException, ApiException {
		// outs follows the shared rule: left out only when it equals the empty string.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'cityID':"
				+ "'" + cityID + "'";
		if (!"".equals(outs)) {
			param += ",'outs':" + "'" + outs + "'";
		}
		param += "}";

		final String data = HttpHelper.getInstance()
				.requestSigned("U.1.S", param, "JSON");
		if(data != null && !"".equals(data)) {
			final UserAccount ua = ResponseParser.parseUserProfile(new JSONObject(data));
			return ua;
		}
		return null;
	}
	
	/**
	 * 消费券号
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param coupID
	 *            虚拟券ID
	 * @param sourceID
	 *            订单来源ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final CouponDetail useCoupon(int userID, int cityID, int coupID,
			int sourceID) throws JSONException, ApiException {
		// inMerID is fixed at '0' and source at '25', and only sourceID comes from the caller.
		// This is how the body differs from exchangeCoupon's.
		String param = "{" + "'userID':" + "'" + userID + "','cityID':" + "'"
				+ cityID + "','coupID':" + "'" + coupID + "','inMerID':" + "'"
				+ 0 + "'" + ",'source':" + "'" + 25 + "'" + ",'sourceID':"
				+ "'" + sourceID + "'" + "}";

		final String data = HttpHelper.getInstance()
				.requestSigned("L.1.6", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final CouponDetail companyListResponse = ResponseParser.parseCouponResult(
    				new JSONObject(data));
    		return companyListResponse;
		}
		return null;
	}
	
	/**
	 * 根据商家ID删除某个商家
	 * 
	 * @param userID
	 *            用户ID
	 * @param merID
	 *            商家ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse deleteMerchant(int userID, int merID) throws JSONException, ApiException {
		
		// Sends userID and merID only, and reduces the reply to a BaseResponse.
		String param = "{" + "'userID':" + "'" + userID + "','merID':" + "'"
				+ merID + "'" + "}";
		
		final String data = HttpHelper.getInstance()
				.requestSigned("L.0.7", param, "JSON");
		
		if(data != null && !"".equals(data)) {
			final BaseResponse res = ResponseParser.parseSimpleResult(new JSONObject(data));
			return res;
		}
		return null;
	}

	/**
	 * 拼接用于分享的链接地址
	 * 
	 * @param ID
	 *            需要分享的资源ID
	 * @return 分享地址
	 */
	@Override
	public final String getShareUrl(String ID) {
		// Makes no request. It joins a fixed prefix, the static HttpHelper.apiPath and ID with
		// slashes, leaving ID unencoded.
		String url = "http://api.service.example/P.L.3/20000004/" + HttpHelper.apiPath +  "/" + ID;
		return url;
	}

	/**
	 * 获取商家的星评和评论内容列表
	 * 
	 * @param merID
	 *            商家ID
	 * @param userID
	 *            用户ID
	 * @param start
	 *            起始位置
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final CommentList getMerchantComments(int merID, int userID, int start)
			throws JSONException, ApiException {
		// Paging uses the fixed page size of 20 and the caller's start.
		String param = new StringBuilder(20).append("{").append("'merID':")
		.append("'").append(merID).append("'").append(",'userID':")
		.append("'").append(userID).append("'").append(",'rows':")
		.append("'").append(20).append("'").append(",'start':")
		.append("'").append(start)  .append("'").append("}")
		.toString();
		final String data = HttpHelper.getInstance()
				.requestSigned("M.L.1", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final CommentList ca = ResponseParser.parseReviews(new JSONObject(data));
    		return ca;
		}
		return null;
	}

	/**
	 * 根据交易号获取交易的支付状态
	 * 
	 * @param tradeNo
	 *            交易号
	 * @return 是否支付
	 * @throws JSONException
	 */
	@Override
	public final PayStatus getTradePaidStatus(String tradeNo)
			throws JSONException, ApiException {
		// Takes the tradeNo that createTrade's PayOrder carries, unescaped.
		String param = new StringBuilder(20).append("{").append("'tradeNo':")
		.append("'").append(tradeNo).append("'").append("}")
				.toString();
		final String data = HttpHelper.getInstance()
				.requestSigned("P.B.2", param, "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonData = new JSONObject(data);
			PayStatus sm = new PayStatus();
			sm.code = Integer.parseInt(jsonData.getString("code"));
			sm.msg = jsonData.getString("msg");
			// isPaid is required and parsed to an int. A missing key or non-numeric text throws
			// instead of returning a PayStatus.
			sm.setIsPaid(Integer.parseInt(jsonData.getString("isPaid")));
			return sm;
		}
		return null;
	}
	
	/**
	 * 根据过滤条件列出用户对应的优惠券详细列表
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param start
	 *            起始位置
	 * @param filter
	 *            筛选条件
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final CouponListResult getFilteredUsers(int userID, int cityID,
			int start, int filter) throws JSONException, ApiException {
		
		// All five pairs, including filter, are always sent, and rows is fixed at 20.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'cityID':"
				+ "'" + cityID + "'" + ",'rows':" + "'" + 20 + "'"
				+ ",'start':" + "'" + start + "'" + ",'filter':" + "'" + filter
				+ "'";
		param += "}";
		
		final String data = HttpHelper.getInstance()
				.requestSigned("U.B.1", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final CouponListResult companyListResponse = ResponseParser.parsePagedRecords(
    				new JSONObject(data));
    		return companyListResponse;
		}
		return null;
	}

	/**
	 * 根据用户ID获取登录用户的详细信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @return 操作结果 
	 * @throws JSONException
	 */
	@Override
	public final UserProfile getUserProfile(int userID, int cityID) throws JSONException, ApiException {
		// Sends userID and cityID only, with no outs, unlike getUserCityOuts.
		String param = "{" +
				"'userID':" + "'" + userID + "'" +
				",'cityID':" + "'" + cityID + "'";
		param += "}";

		final String data = HttpHelper.getInstance()
				.requestSigned("U.0.1", param, "JSON");
		if(data != null && !"".equals(data)) {
			JSONObject jsonData = new JSONObject(data);
    		UserProfile info = new UserProfile();
    		// Every field is read with getString, so any missing key throws JSONException. code,
    		// sex and conchs must also be numeric strings for Integer.parseInt.
    		info.code = Integer.parseInt(jsonData.getString("code"));
    		info.msg = jsonData.getString("msg");
    		info.setHandNo(jsonData.getString("handNo"));
    		info.setNickname((jsonData.getString("nickname")));
    		info.setSex(Integer.parseInt(jsonData.getString("sex")));
    		info.setSign(jsonData.getString("sign"));
    		info.setBirthday(jsonData.getString("birthday"));
    		info.setQq(jsonData.getString("qq"));
    		info.setMobile(jsonData.getString("mobile"));
    		info.setEmail(jsonData.getString("email"));
    		info.setAdd(jsonData.getString("add"));
    		info.setCorp(jsonData.getString("corp"));
    		info.setSchool(jsonData.getString("school"));
    		info.setConchs(Integer.parseInt(jsonData.getString("conchs")));
			return info;
		}
		return null;
	}

	/**
	 * 获取用户贝壳余额
	 * 
	 * @param cityID
	 *            城市ID
	 * @param userID
	 *            用户ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final ConchResult getConchBalance(int cityID, int userID)
			throws JSONException, ApiException {
		// Sends userID before cityID, which reverses the order of the parameters.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'cityID':"
		+ "'" + cityID + "'";
		param += "}";

		final String data = HttpHelper.getInstance()
		.requestSigned("P.0.3", param, "JSON");
		if(data != null && !"".equals(data)) {
    		JSONObject jsonData = new JSONObject(data);
    		// msg, code and conchs are all required. conchs is parsed as an int balance.
    		ConchResult msg = new ConchResult();
    		msg.msg = jsonData.getString("msg");
    		msg.code = Integer.parseInt(jsonData.getString("code"));
    		msg.setConchs(Integer.parseInt(jsonData.getString("conchs")));
    		return msg;
		}
		return null;
	}
	
	/**
	 * 绑定捷免券
	 * 
	 * @param userID
	 *            用户ID
	 * @param downID
	 *            捷免券ID
	 * @param downType
	 *            捷免券的类型
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse bindDownload(int userID, int downID, int downType)
			throws JSONException, ApiException {
		// downType is an int here, while getDownloadToken and getDownloadByBarcode take it as a
		// String. All three pairs are mandatory.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'downID':"
		+ "'" + downID + "'" + ",'downType':" + "'" + downType + "'";
		param += "}";

		final String data = HttpHelper.getInstance()
		        .requestSigned("U.B.2", param, "JSON");
		if(data != null && !"".equals(data)) {
			BaseResponse msg = ResponseParser.parseSimpleResult(new JSONObject(data));
			return msg;
		}
		return null;
	}
	
	/**
	 * 获取maxID之后的用户列表数据
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param maxID
	 *            已有数据的最大ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final UserMessageResult getCouponsAfter(int userID, int cityID, int maxID)
			throws JSONException, ApiException {
		
		// Builds the same body as getMoreCoupons. The two differ only in API id ("U.L.6" against
		// "U.L.11") and in parser, parseRecords against parseSimpleResult.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'cityID':"
				+ "'" + cityID + "'"
				+ ",'maxID':" + "'" + maxID + "'";
		param += "}";
		
		final String data = HttpHelper.getInstance()
				.requestSigned("U.L.6", param, "JSON");
		if(data != null && !"".equals(data)) {
    		final UserMessageResult companyListResponse = ResponseParser.parseRecords(
    				new JSONObject(data));
    		return companyListResponse;
		}
		return null;
	}
	
	/**
	 * 按maxID查询用户数据
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param maxID
	 *            已有数据的最大ID
	 * @return 操作结果
	 * @throws JSONException
	 */
	@Override
	public final BaseResponse getMoreCoupons(int userID, int cityID, int maxID)
			throws JSONException, ApiException {
		
		// Same userID/cityID/maxID body as getCouponsAfter, but the reply is reduced to a plain
		// BaseResponse.
		String param = "{" + "'userID':" + "'" + userID + "'" + ",'cityID':"
				+ "'" + cityID + "'"
				+ ",'maxID':" + "'" + maxID + "'";
		param += "}";
		
		final String data = HttpHelper.getInstance()
		.requestSigned("U.L.11", param, "JSON");
		if(data != null && !"".equals(data)) {
			final BaseResponse companyListResponse = ResponseParser.parseSimpleResult(
					new JSONObject(data));
			return companyListResponse;
		}
		return null;
	}
	
	/**
	 * 获取指定玩法的详细信息
	 * 
	 * @param userID
	 *            用户ID
	 * @param cityID
	 *            城市ID
	 * @param playID
	 *            玩法ID
	 * @throws JSONException
	 */
	@Override
	public final ProductInfo getPlayInfo(int userID, int cityID, int playID) throws JSONException, ApiException {
		// Sends cityID, userID and playID, all mandatory.
		StringBuilder sb = new StringBuilder(20);
		sb.append("{");
		sb.append("'cityID':").append("'").append(cityID).append("'");
		sb.append(",'userID':").append("'").append(userID).append("'");
		sb.append(",'playID':").append("'").append(playID).append("'");
		sb.append("}");
		
		final String data = HttpHelper.getInstance()
				.requestSigned("L.P.1", sb.toString(), "JSON");
		if(data != null && !"".equals(data)) {
			final JSONObject jobj = new JSONObject(data);
			ProductInfo task = new ProductInfo();
			task.code = Integer.parseInt(jobj.getString("code"));
			task.msg = jobj.getString("msg");
			// optJSONObject returns null when info is missing or is not an object. In that case
			// the ProductInfo carries only code and msg.
			JSONObject tem = jobj.optJSONObject("info");
			if(tem != null) {
				task.setPlayID(Integer.parseInt(tem.getString("playID")));
				task.setState(Integer.parseInt(tem.getString("state")));
				task.setObjID(Integer.parseInt(tem.getString("objID")));
				task.setObjType(Integer.parseInt(tem.getString("objType")));
				task.setTitle(tem.getString("title"));
				task.setLogo(tem.getString("logo"));
				task.setOrgPrice(Integer.parseInt(tem.getString("orgPrice")));
				task.setPrice(Integer.parseInt(tem.getString("price")));
				task.setNum(Integer.parseInt(tem.getString("num")));
				task.setMerID(Integer.parseInt(tem.getString("merID")));
				task.setStartTime(tem.getString("startTime"));
				task.setEndTime(tem.getString("endTime"));
				task.setMerName(tem.getString("merName"));
				task.setIntro(tem.getString("intro"));
				task.setDetails(tem.getString("details"));
				// now is required and read before the optional prices, but it is stored only after
				// them. If WP or SP is present but non-numeric, the exception comes before setNow
				// is called.
				String now = tem.getString("now");
				
				// WP and SP are optional. Each is parsed and stored only when present and
				// non-null, so either may stay unset.
				if(!tem.isNull("WP")) {
					task.setWholesalePrice(Integer.parseInt(tem.getString("WP")));
				}
				
				if(!tem.isNull("SP")) {
					task.setSalePrice(Integer.parseInt(tem.getString("SP")));
				}
				task.setNow(now);
			}
			return task;
		}
		return null;
	}

}
