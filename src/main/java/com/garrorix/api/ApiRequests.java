package com.garrorix.api;

import com.garrorix.api2.SignedApi;
import com.garrorix.model.Area;
import com.garrorix.model.BaseResponse;
import com.garrorix.model.CarAdvert;
import com.garrorix.model.CartItem;
import com.garrorix.model.CategoryCount;
import com.garrorix.model.CouponDetail;
import com.garrorix.model.DownloadItem;
import com.garrorix.model.Item;
import com.garrorix.model.MenuResponse;
import com.garrorix.model.MerchantDetail;
import com.garrorix.model.MerchantInfo;
import com.garrorix.model.Merchant;
import com.garrorix.model.OrderPageResult;
import com.garrorix.model.OrderResult;
import com.garrorix.model.Product;
import com.garrorix.model.SearchConfig;
import com.garrorix.model.Site;
import com.garrorix.model.UserInfo2;
import com.garrorix.util.Encoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static wrappers for the server calls. Each method builds a JSON parameter object, sends it under
 * a method code through the shared client and maps the reply.
 */
public final class ApiRequests {

    /**
     * One client instance serves every call. It is fetched once, when the class loads.
     */
    private static SignedApi client = SignedApi.getInstance();

    /**
     * 获取商家信息
     * 
     * @param merID 商家ID
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param lng 经度
     * @param lat 纬度
     * @param outs outs参数
     * @return 商家信息，如果获取失败则返回null
     */
    public static MerchantInfo getMerchantInfo(int merID, int cityID, int userID, double lng,
            double lat, String outs) {
        // The reply goes through MerchantInfo.parse, so a null reply gives null and any other
        // reply gives an object.
        JSONObject json = new JSONObject();
        // Putting a NaN or infinite lng or lat throws JSONException. It is swallowed, and the
        // request still goes out with only the keys put before it.
        try {
            json.put("merID", merID);
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("lng", lng);
            json.put("lat", lat);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.1", json.toString());
        return MerchantInfo.parse(jsonObject);
    }

    /**
     * 生成订单
     * 
     * @param userID 用户ID
     * @param menuIDs 商品ID列表
     * @param orderID 订单ID
     * @param merID 商家ID
     * @return 返回结果
     */
    public static OrderResult submitOrder(int userID, String menuIDs, int orderID, int merID) {
        // menuIDs is sent as the caller's single string; this method does not split or check it.
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userID);
            json.put("menuIDs", menuIDs);
            json.put("orderID", orderID);
            json.put("merID", merID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.8", json.toString());
        return (OrderResult) SignedApi.toObject(jsonObject, OrderResult.class);
    }

    /**
     * 获取商家列表
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param lng 经度
     * @param lat 纬度
     * @param catID 分类ID，-1表示不传
     * @param range 范围，-1表示不传
     * @param start 起始记录
     * @param order 排序规则，-1表示不传
     * @param outs outs参数
     * @return 商家列表
     */
    public static OrderPageResult listMerchants(int cityID, int userID, double lng, double lat,
            int catID, int range, int start, int order, String outs) {
        // Pages are fixed at 20 rows and start is the first record, so the third page is start =
        // 40.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("rows", 20);
            json.put("start", start);
            json.put("lng", lng);
            json.put("lat", lat);
            // A value of -1 for range, catID or order leaves that key out, so -1 itself can never
            // be sent for them.
            if (-1 != range)
                json.put("range", range);
            if (-1 != catID)
                json.put("catID", catID);
            if (-1 != order)
                json.put("order", order);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        // Entries in the reply are mapped to Merchant.
        JSONObject jsonObject = client.get("M.0.4", json.toString());
        return SignedApi.toResult(jsonObject, Merchant.class);
    }

    /**
     * 获取商家列表（固定排序6）
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param lng 经度
     * @param lat 纬度
     * @param areaID 区域ID，-1表示不传
     * @param catID 分类ID，-1表示不传
     * @param start 起始记录
     * @param outs outs参数
     * @return 商家列表
     */
    public static OrderPageResult listNearbyMerchants(int cityID, int userID, double lng, double lat,
            int areaID, int catID, int start, String outs) {
        // Same paging as listMerchants, but it filters by areaID instead of range and goes to
        // M.1.14.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("rows", 20);
            json.put("start", start);
            json.put("lng", lng);
            json.put("lat", lat);
            if (-1 != areaID)
                json.put("areaID", areaID);
            if (-1 != catID)
                json.put("catID", catID);
            // The sort order is always 6; callers cannot change it.
            json.put("order", 6);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.14", json.toString());
        return SignedApi.toResult(jsonObject, Merchant.class);
    }

    /**
     * 获取商家优惠列表
     * 
     * @param merID 商家ID
     * @param userID 用户ID
     * @param catID 分类ID，-1表示不传
     * @return 优惠列表
     */
    public static OrderPageResult getMerchantCoupons(int merID, int userID, int catID) {
        // A catID of -1 leaves the key out of the request.
        JSONObject json = new JSONObject();
        try {
            json.put("merID", merID);
            json.put("userID", userID);
            if (-1 != catID)
                json.put("catID", catID);
        } catch (JSONException ignored) {
        }

        // Parsed by Item.parseResult, not SignedApi.toResult.
        JSONObject jsonObject = client.get("M.1.3", json.toString());
        return Item.parseResult(jsonObject);
    }

    /**
     * 获取商家商品列表
     * 
     * @param merID 商家ID
     * @param userID 用户ID
     * @param cityID 城市ID
     * @param outs outs参数
     * @return 列表
     */
    public static OrderPageResult listMerchantDiscounts(int merID, int userID, int cityID,
            String outs) {
        JSONObject json = new JSONObject();
        try {
            json.put("merID", merID);
            json.put("userID", userID);
            json.put("cityID", cityID);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        // Entries in the reply are mapped to Product.
        JSONObject jsonObject = client.get("M.1.16", json.toString());
        return SignedApi.toResult(jsonObject, Product.class);
    }

    /**
     * 获取站点信息
     * 
     * @param deviceID 手机标识
     * @param cityID 城市ID
     * @return 站点列表
     */
    public static OrderPageResult getSiteInfo(String deviceID, int cityID) {
        // cityID is always sent; DUID is sent only when deviceID is not null.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            if (null != deviceID)
                json.put("DUID", deviceID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("U.S1.1", json.toString());
        return SignedApi.toResult(jsonObject, Site.class);
    }

    /**
     * 用户登录接口
     * 
     * @param siteID 站点ID
     * @param cityID 城市ID
     * @param deviceID 手机标识
     * @param handNo 手机号
     * @param pwd 密码
     * @param lng 经度
     * @param lat 纬度
     * @return 登录用户信息
     */
    public static UserInfo2 login(int siteID, int cityID, String deviceID, String handNo,
            String pwd, double lng, double lat) {
        // A null handNo throws before any key is put, so an empty object is posted. A null pwd
        // throws after handNo is put, so password, lng and lat are left out.
        JSONObject json = new JSONObject();
        try {
            Encoder encoder = new Encoder();
            // The phone number is replaced by the encoding of its UTF-8 bytes, so only the encoded
            // form is put in the request.
            handNo = encoder.encode(handNo.getBytes("UTF-8"));// 编码手机号码

            json.put("cityID", cityID);
            json.put("DUID", deviceID);
            json.put("siteID", siteID);
            json.put("handNo", handNo);
            // The password is encoded from its UTF-8 bytes the same way.
            json.put("password", Encoder.encode(pwd.getBytes("UTF-8")));
            json.put("lng", lng);
            json.put("lat", lat);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Login is the only call here sent with post; the same JSON string is passed as both
        // arguments.
        JSONObject jsonObject = client.post("U.S1.2", json.toString(), json.toString());
        return (UserInfo2) SignedApi.toObject(jsonObject, UserInfo2.class);
    }

    /**
     * 获取商品信息
     * 
     * @param menuID 商品ID
     * @param userID 用户ID
     * @return 商品信息
     */
    public static Item getMenuDetail(int menuID, int userID) {
        JSONObject json = new JSONObject();
        try {
            json.put("menuID", menuID);
            json.put("userID", userID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.4", json.toString());
        return (Item) SignedApi.toObject(jsonObject, Item.class);
    }

    /**
     * 优惠券请求
     * 
     * @param userID 用户ID
     * @param couponID 优惠ID
     * @param downID 下载ID
     * @param lng 经度
     * @param lat 纬度
     * @param cityID 城市ID
     * @param tradeNo 交易号，为空时不传
     * @param outs outs参数
     * @return 优惠详情
     */
    public static CouponDetail payCoupon(int userID, int couponID, int downID, double lng,
            double lat, int cityID, String tradeNo, String outs) {
        // Edge cases are the same as above: a failed put leaves the remaining keys unsent.
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userID);
            // The key sent is coupID, not couponID.
            json.put("coupID", couponID);
            json.put("downID", downID);
            json.put("cityID", cityID);
            // tradeNo is sent only when it is neither null nor empty.
            if (tradeNo != null && !"".equals(tradeNo))
                json.put("tradeNo", tradeNo);
            json.put("lng", lng);
            json.put("lat", lat);
            json.put("outs", outs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is mapped by CouponDetail.parseDetail.
        JSONObject jsonObject = client.get("U.L.10", json.toString());
        return CouponDetail.parseDetail(jsonObject);
    }

    /**
     * 获取订单状态
     * 
     * @param userID 用户ID
     * @param orderIDs 订单ID列表
     * @return 订单状态
     */
    public static BaseResponse getOrderStatus(int userID, String orderIDs) {
        // orderIDs is passed through as one string, unchanged.
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userID);
            json.put("orderIDs", orderIDs);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.9", json.toString());
        return (BaseResponse) SignedApi.toObject(jsonObject, BaseResponse.class);
    }

    /**
     * 团购详情
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param groupID 团购ID
     * @param lng 经度
     * @param lat 纬度
     * @param outs outs参数
     * @return 团购详情，如果获取失败则返回null
     */
    public static MerchantDetail getGroupBuyDetail(int cityID, int userID, int groupID, double lng,
            double lat, String outs) {
        // MerchantDetail.parse returns null when the reply is null or has no info object.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("groupID", groupID);
            json.put("lng", lng);
            json.put("lat", lat);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("G.1.1", json.toString());
        return MerchantDetail.parse(jsonObject);
    }

    /**
     * 获取最近光顾商家列表
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param start 起始记录
     * @return 商家列表
     */
    public static OrderPageResult listRecentMerchants(int cityID, int userID, int start) {
        // Pages are fixed at 20 rows from start; entries are mapped to CartItem.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("rows", 20);
            json.put("start", start);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.6", json.toString());
        return SignedApi.toResult(jsonObject, CartItem.class);
    }

    /**
     * 获取卡券列表
     * 
     * @param merID 商家ID
     * @param userID 用户ID
     * @param cityID 城市ID
     * @param outs outs参数
     * @return 卡券列表
     */
    public static OrderPageResult listDiscounts(int merID, int userID, int cityID, String outs) {
        // Entries in the reply are mapped to CarAdvert.
        JSONObject json = new JSONObject();
        try {
            json.put("merID", merID);
            json.put("userID", userID);
            json.put("cityID", cityID);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.17", json.toString());
        return SignedApi.toResult(jsonObject, CarAdvert.class);
    }

    /**
     * 获取商家信息
     * 
     * @param merID 商家ID
     * @param userID 用户ID
     * @return 商家信息
     */
    public static MenuResponse getMerchantDetail2(int merID, int userID) {
        JSONObject json = new JSONObject();
        try {
            json.put("merID", merID);
            json.put("userID", userID);
        } catch (JSONException ignored) {
        }

        // The reply is mapped by MenuResponse.parseMenu.
        JSONObject jsonObject = client.get("M.1.5", json.toString());
        return MenuResponse.parseMenu(jsonObject);
    }

    /**
     * 获取搜索配置
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @param w 宽度
     * @return 搜索配置，如果获取失败则返回null
     */
    public static SearchConfig getSearchConfig(int cityID, int userID, int w) {
        // w is sent as given. SearchConfig.parse returns null for a null reply or a failed parse.
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
            json.put("w", w);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.15", json.toString());
        return SearchConfig.parse(jsonObject);
    }

    /**
     * 获取卡券详情
     * 
     * @param discID 卡券ID
     * @param userID 用户ID
     * @param cityID 城市ID
     * @param outs outs参数
     * @return 卡券详情
     */
    public static CarAdvert getDiscountDetail(int discID, int userID, int cityID, String outs) {
        JSONObject json = new JSONObject();
        try {
            json.put("discID", discID);
            json.put("userID", userID);
            json.put("cityID", cityID);
            json.put("outs", outs);
        } catch (JSONException ignored) {
        }

        // A single CarAdvert is mapped from the reply.
        JSONObject jsonObject = client.get("M.1.18", json.toString());
        return (CarAdvert) SignedApi.toObject(jsonObject, CarAdvert.class);
    }

    /**
     * 获取商品状态
     * 
     * @param userID 用户ID
     * @param menuID 商品ID
     * @return 商品状态
     */
    public static BaseResponse getMenuStatus(int userID, int menuID) {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userID);
            json.put("menuID", menuID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.10", json.toString());
        return (BaseResponse) SignedApi.toObject(jsonObject, BaseResponse.class);
    }

    /**
     * 获取区域列表
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @return 列表
     */
    public static OrderPageResult listAreas(int cityID, int userID) {
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.12", json.toString());
        // Entries in the reply are mapped to Area.
        return SignedApi.toResult(jsonObject, Area.class);
    }
    
    /**
     * 我的优惠券
     * 
     * @param userID 用户ID
     * @param coupID 优惠券ID
     * @param start 起始记录
     * @return 优惠券列表
     */
    public static OrderPageResult listCoupons(int userID, int coupID, int start) {
        // Uses the same fixed 20-row paging from start; entries are mapped to DownloadItem.
        JSONObject json = new JSONObject();
        try {
            json.put("coupID", coupID);
            json.put("userID", userID);
            json.put("rows", 20);
            json.put("start", start);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("U.B.4", json.toString());
        return SignedApi.toResult(jsonObject, DownloadItem.class);
    }
    
    /**
     * 获取分类统计列表
     * 
     * @param cityID 城市ID
     * @param userID 用户ID
     * @return 列表
     */
    public static OrderPageResult listCategoryCounts(int cityID, int userID) {
        JSONObject json = new JSONObject();
        try {
            json.put("cityID", cityID);
            json.put("userID", userID);
        } catch (JSONException ignored) {
        }

        JSONObject jsonObject = client.get("M.1.13", json.toString());
        // Entries in the reply are mapped to CategoryCount.
        return SignedApi.toResult(jsonObject, CategoryCount.class);
    }

}
