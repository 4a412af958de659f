/*
 * Group-buy detail response built by parse from one reply object. The info object fills the detail
 * fields through JsonMapper, then code, msg and ctel are read from the top level, and an optional
 * info1 object becomes nearbyMerchant.
 */
package com.garrorix.model;

import com.garrorix.json2.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购详情
 */
public class MerchantDetail extends BaseResponse {
    private static final long serialVersionUID = 2322900117050107463L;
    
    /** 
     * @return 团购详情，如果获取失败则返回null
     */
    public static MerchantDetail parse(JSONObject object) {
        // A null reply returns null before any key is read.
        if (null == object) return null;
        
        MerchantDetail merchant = null;
        
        // A missing info object makes getJSONObject throw before merchant is assigned, so the
        // method returns null. A later missing key also returns null, not a partly filled object.
        try {
            merchant = (MerchantDetail) JsonMapper.toObject(object.getJSONObject("info"), MerchantDetail.class);
            // Any code, msg or ctel values that JsonMapper set from info are replaced here by the
            // top-level values.
            merchant.code = object.getInt("code");
            merchant.msg  = object.getString("msg");
            merchant.ctel = object.getString("ctel");
            
            // info1 is optional. When the key is missing, nearbyMerchant is not touched.
            if (object.has("info1")) {
                merchant.nearbyMerchant = (Merchant) JsonMapper.toObject(object.getJSONObject("info1"),
                        Merchant.class);
            }
        } catch (JSONException ignored) {
            merchant = null;
        }
        return merchant;
    }
    
    public int    merID;
    public int    SP;
    public int    WP;
    public String ctel;
    
    public int    id;
    public String startTime;
    public String endTime;
    public String timeHint;
    public int    price;
    public int    orgPrice;
    public int    num;
    public String details;
    public String remind;
    public String product;
    public String more;
    public String intro;
    public String mer;
    public String logo2;
    
    /** 附近商家 **/
    public Merchant nearbyMerchant;

}
