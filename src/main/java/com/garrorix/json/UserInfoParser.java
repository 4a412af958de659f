/*
 * Builds a UserInfo from the keys handNo, nickname and regTime, and returns it even when parsing
 * fails.
 */
package com.garrorix.json;

import com.garrorix.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoParser extends ParseBase {

    public static UserInfo parseUserInfo(final JSONObject parser) {
        UserInfo userInfo = new UserInfo();
        try {
            userInfo.setHandNo(parser.getString("handNo"));
            userInfo.setNickname(parser.getString("nickname"));
            userInfo.setRegTime(parser.getString("regTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }
}
