/*
 * Builds a Category from the keys id (parsed as an int), name and note; a missing key throws
 * JSONException to the caller.
 */
package com.garrorix.json;

import com.garrorix.model.Category;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeywordParser extends ParseBase {

    public static Category parseKeyword(final JSONObject parser) throws JSONException {
        final Category category = new Category();
        category.id = Integer.parseInt(parser.getString("id"));
        category.name = parser.getString("name");
        category.note = parser.getString("note");
        return category;
    }
}
