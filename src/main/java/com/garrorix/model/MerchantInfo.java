/*
 * Merchant page response assembled by parse. code and msg come from the top level, the whole reply
 * is mapped again as the Merchant, and the optional keys info and list to list4 become a nearby
 * merchant and lists of Product, CarAdvert, Photo and Comment.
 */
package com.garrorix.model;

import java.util.List;

import com.garrorix.json2.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家信息
 * 
 */
public final class MerchantInfo extends BaseResponse {

    private static final long serialVersionUID = 1998024766146669147L;

    /**
     * @return 商家信息，如果获取失败则返回null
     */
    public static MerchantInfo parse(JSONObject object) {
        if (null == object)
            return null;

        // The object exists before parsing. A JSONException is swallowed and this partly filled
        // object is still returned, so a failure after code and msg leaves the later fields null.
        MerchantInfo merchant = new MerchantInfo();
        try {
            merchant.code = object.getInt("code");
            merchant.msg = object.getString("msg");
            
            // Mapped from the same top-level object, so merchant fields come from the reply's
            // top-level keys, not from info.
            merchant.merchant = (Merchant) JsonMapper.toObject(object, Merchant.class);
            if (object.has("info")) {
                merchant.nearbyMerchant = (Merchant) JsonMapper.toObject(object.getJSONObject("info"),
                        Merchant.class);
            }
            if (object.has("list")) {
                // The raw List casts drop the element type. Entries are whatever JsonMapper.toList
                // builds for the given class.
                merchant.couponsList = (List)JsonMapper.toList(object.getJSONArray("list"), Product.class);
            }
            if (object.has("list2")) {
                merchant.cardList = (List)JsonMapper.toList(object.getJSONArray("list2"), CarAdvert.class);
            }
            if (object.has("list3")) {
                merchant.imgList = (List)JsonMapper.toList(object.getJSONArray("list3"), Photo.class);
            }
            if (object.has("list4")) {
                merchant.comList = (List)JsonMapper.toList(object.getJSONArray("list4"), Comment.class);
            }
        } catch (JSONException ignored) {
        }

        return merchant;
    }

    public Merchant merchant;

    /** 附近商家 */
    public Merchant nearbyMerchant;

    /** 优惠信息列表 */
    public List     couponsList;

    /** 卡券信息列表 */
    public List     cardList;

    /** 图片信息列表 */
    public List     imgList;

    /** 评论信息列表 */
    public List<Comment> comList;

}
