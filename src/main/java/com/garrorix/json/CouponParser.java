/*
 * Fills a CouponDetail from a JSON object, one key at a time. Keys that are absent or JSON null
 * are skipped, so the matching fields keep their previous values. Numeric fields are parsed from
 * strings with Integer.parseInt, and text fields are copied as they are. The parser holds on to
 * its target object, so repeated calls update and return the same instance.
 */
package com.garrorix.json;

import android.util.Log;

import com.garrorix.model.CouponDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class CouponParser extends ParseBase {

    /**
     * Target object, either supplied through the constructor or created on the first parse. It is
     * kept between calls, so every call on one parser returns this same instance, and a result
     * must be used before the next call overwrites it.
     */
    private CouponDetail coupon;

    public CouponParser() {
    }

    /**
     * Fills the caller's CouponDetail in place; any field whose key is missing from the JSON keeps
     * the value the caller already set.
     */
    public CouponParser(final CouponDetail coupon) {
        this.coupon = coupon;
    }

    /**
     * Each key is guarded by isNull, which is true both for an absent key and for JSON null.
     * Example: {"id":"12","title":null} sets id to 12 and leaves title unchanged. The keys are
     * read in a fixed order, so a failure partway through leaves the earlier fields updated and
     * the later ones untouched.
     */
    public final CouponDetail parseCoupon(final JSONObject parser) {
        if(coupon == null) {
            coupon = new CouponDetail();
        }

        String value = "0";
        try {
            if (!parser.isNull("id")) {
                value = parser.getString("id");
                // Integer.parseInt throws NumberFormatException on text such as "12a". Only
                // JSONException is caught below, so this exception reaches the caller, with coupon
                // already partly updated.
                coupon.id = Integer.parseInt(value);
            }

            if (!parser.isNull("NO")) {
                value = parser.getString("NO");
                coupon.NO = value;
            }

            if (!parser.isNull("coupID")) {
                value = parser.getString("coupID");
                coupon.coupID = Integer.parseInt(value);
            }

            if (!parser.isNull("merID")) {
                value = parser.getString("merID");
                coupon.merID = Integer.parseInt(value);
            }

            if (!parser.isNull("merName")) {
                value = parser.getString("merName");
                coupon.merName = value;
            }

            if (!parser.isNull("brandID")) {
                value = parser.getString("brandID");
                coupon.brandID = Integer.parseInt(value);
            }

            if (!parser.isNull("tips")) {
                value = parser.getString("tips");
                coupon.tips = value;
            }

            if (!parser.isNull("title")) {
                value = parser.getString("title");
                coupon.title = value;
            }

            if (!parser.isNull("detail")) {
                value = parser.getString("detail");
                coupon.detail = value;
            }

            if (!parser.isNull("logo")) {
                value = parser.getString("logo");
                coupon.logo = value;
            }

            if (!parser.isNull("timeHint")) {
                value = parser.getString("timeHint");
                coupon.timeHint = value;
            }

            if (!parser.isNull("isDated")) {
                value = parser.getString("isDated");
                coupon.isDated = Integer.parseInt(value);
            }

            if (!parser.isNull("downTime")) {
                value = parser.getString("downTime");
                coupon.downTime = value;
            }

            if (!parser.isNull("useTime")) {
                value = parser.getString("useTime");
                coupon.useTime = value;
            }

            if (!parser.isNull("showCheck")) {
                value = parser.getString("showCheck");
                coupon.showCheck = Integer.parseInt(value);
            }

            if (!parser.isNull("price")) {
                value = parser.getString("price");
                // price is parsed as a whole number, so text like "9.5" throws
                // NumberFormatException instead of being rounded.
                coupon.price = Integer.parseInt(value);
            }

            if (!parser.isNull("munit")) {
                value = parser.getString("munit");
                coupon.munit = Integer.parseInt(value);
            }

            if (!parser.isNull("saveHint")) {
                value = parser.getString("saveHint");
                coupon.saveHint = value;
            }

            if (!parser.isNull("isPaid")) {
                value = parser.getString("isPaid");
                coupon.isPaid = Integer.parseInt(value);
            }

            if (!parser.isNull("tradeNo")) {
                value = parser.getString("tradeNo");
                coupon.tradeNo = value;
            }

            if (!parser.isNull("stateHint")) {
                value = parser.getString("stateHint");
                coupon.stateHint = value;
            }

            if (!parser.isNull("state")) {
                value = parser.getString("state");
                coupon.state = Integer.parseInt(value);
            }

            if (!parser.isNull("unionID")) {
                value = parser.getString("unionID");
                coupon.unionID = Integer.parseInt(value);
            }

            if (!parser.isNull("brandName")) {
                value = parser.getString("brandName");
                coupon.brandName = value;
            }

            if (!parser.isNull("mDowns")) {
                value = parser.getString("mDowns");
                coupon.mDowns = Integer.parseInt(value);
            }

        } catch(JSONException e) {
            // The coupon is still returned after a JSONException: fields assigned before the
            // failing key hold new values and the rest keep their old ones. The error is logged
            // under the DownCouponsBuilder tag.
            Log.e("DownCouponsBuilder", "##" + e.toString());
        }
        return coupon;
    }
}
