/*
 * Coupon response that extends BaseResponse with public fields. The static parseDetail fills it
 * from JSON: it maps the top-level object first, then maps any merDetail and info sub-objects into
 * two Merchant fields.
 */
package com.garrorix.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.garrorix.json2.JsonMapper;

public class CouponDetail extends BaseResponse
{
  private static final long serialVersionUID = -8682931301568063117L;
  public String NO;
  public int SP;
  public int WP;
  public int brandID;
  public String brandName;
  public int coupID;
  public String ctel;
  public String detail;
  public String downTime;
  public String downTip;
  public int downs;
  public String hint;
  public int id;
  public int isDated;
  public int isDown;
  public int isPaid;
  public String logo;
  public int mDowns;
  public int merID;
  public String merName;
  public Merchant merchant;
  public int munit;
  public Merchant nearbyMerchant;
  public int price;
  public String saveHint;
  public int showCheck;
  public int state;
  public String stateHint;
  public int stateIco;
  public String timeHint;
  public String tips;
  public String title;
  public String tradeNo;
  public int unionID;
  public String useTime;
  public int viewNums;

  /**
   * Returns null for null input. Otherwise it maps the whole object with JsonMapper, then reads
   * merDetail into merchant and info into nearbyMerchant, each only when its key is present. A
   * JSONException is printed and the detail is still returned with whatever was set. For example,
   * if merDetail maps but reading info throws, merchant is filled and nearbyMerchant stays null.
   */
  public static CouponDetail parseDetail(JSONObject json)
  {
    CouponDetail detail;
    if (json == null)
    {
      detail = null;
    }
    else
    {
      detail = (CouponDetail)JsonMapper.toObject(json, CouponDetail.class);
      try
      {
        if (json.has("merDetail"))
          detail.merchant = ((Merchant)JsonMapper.toObject(json.getJSONObject("merDetail"), Merchant.class));
        if (json.has("info"))
          detail.nearbyMerchant = ((Merchant)JsonMapper.toObject(json.getJSONObject("info"), Merchant.class));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return detail;
  }
}
