/*
 * Fills a DownloadOrder from a JSON object through its setters. downID, downType and state are
 * parsed as ints, and the other keys are stored as text. Every key is read without a null check,
 * so the first missing key ends the parse.
 */
package com.garrorix.json;

import android.util.Log;

import com.garrorix.model.DownloadOrder;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownItemParser extends ParseBase {

    /**
     * Created on the first call and reused afterwards, so each call overwrites and returns the
     * same object.
     */
    private DownloadOrder downItem;

    public final DownloadOrder parseDownItem(final JSONObject parser) {
        if(downItem == null) {
            downItem =  new DownloadOrder();
        }
        try {
            // A missing key throws JSONException at that point, which skips all the setters that
            // follow it.
            String value = parser.getString("downID");
            downItem.setDownID(Integer.parseInt(value));

            value = parser.getString("downType");
            downItem.setDownType(Integer.parseInt(value));

            value = parser.getString("tradeNo");
            downItem.setTradeNo(value);

            value = parser.getString("ico");
            downItem.setIco(value);

            value = parser.getString("mer");
            downItem.setMer(value);

            value = parser.getString("intro");
            downItem.setIntro(value);

            value = parser.getString("timeHint");
            downItem.setTimeHint(value);

            value = parser.getString("stateHint");
            downItem.setStateHint(value);

            value = parser.getString("state");
            downItem.setState(Integer.parseInt(value));

        } catch(JSONException e) {
            Log.e("DownCouponsBuilder", "##" + e.toString());
        }
        return downItem;
    }
}
