/*
 * Builds a new UserMessage from a JSON object. The numeric keys are parsed with Integer.parseInt,
 * the text keys are copied, and color is optional. On a JSONException the error is logged and,
 * depending on the inherited tag, either rethrown or swallowed.
 */
package com.garrorix.json;

import android.util.Log;

import com.garrorix.model.UserMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserMessageParser extends ParseBase {

    public final UserMessage parseUserMessage(final JSONObject parser) throws JSONException {
        final UserMessage message = new UserMessage();
        try {
            message.setId(Integer.parseInt(parser.getString("id")));
            message.setDialogID(Integer.parseInt(parser.getString("dialogID")));
            message.setFromID(Integer.parseInt(parser.getString("fromID")));
            message.setFromType(Integer.parseInt(parser.getString("fromType")));
            message.setObjID(Integer.parseInt(parser.getString("objID")));
            message.setObjType(Integer.parseInt(parser.getString("objType")));
            message.setObjData(parser.getString("objData"));
            message.setTitle(parser.getString("title"));
            message.setContent(parser.getString("content"));
            message.setTime(parser.getString("time"));
            // color is the only optional key; when it is absent or null, the message's color stays
            // at its default.
            if (!parser.isNull("color")) {
                message.setColor(parser.getString("color"));
            }
        } catch (JSONException e) {
            Log.e("UserMessageBuilder", "##" + e.toString());
            // While tag is empty, the caught exception is rethrown after logging. A non-empty tag
            // instead returns the partly filled message. NumberFormatException is never caught
            // here.
            if(tag.length() == 0) {
                throw e;
            }
        }
        return message;
    }
}
