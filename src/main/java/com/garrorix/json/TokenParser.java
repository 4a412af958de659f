/*
 * Builds a LoginToken from a JSON object through its setters, failing with JSONException on the
 * first missing key.
 */
package com.garrorix.json;

import com.garrorix.model.LoginToken;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenParser extends ParseBase {

    public static LoginToken parseLoginToken(final JSONObject parser) throws JSONException {
        LoginToken tokens = new LoginToken();
        // site and outtime are parsed as ints; account, token, rtoken and attachTime are stored as
        // text.
        tokens.setSite(Integer.parseInt(parser.getString("site")));
        tokens.setAccount(parser.getString("account"));
        tokens.setToken(parser.getString("token"));
        tokens.setRtoken(parser.getString("rtoken"));
        tokens.setOuttime(Integer.parseInt(parser.getString("outtime")));
        tokens.setAttachTime(parser.getString("attachTime"));
        return tokens;
    }
}
