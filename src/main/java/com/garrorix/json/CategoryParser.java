/*
 * Builds an Area from a JSON object by reading the keys id, pid, name and isH, parsing each of
 * them except name as an int. A missing key throws JSONException, and non-numeric text throws
 * NumberFormatException; neither is caught here.
 */
package com.garrorix.json;

import com.garrorix.model.Area;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryParser extends ParseBase {

    public static Area parseCategory(final JSONObject parser) throws JSONException {
        final Area category = new Area();
        category.id = Integer.parseInt(parser.getString("id"));
        category.pid = Integer.parseInt(parser.getString("pid"));
        category.name = parser.getString("name");
        category.isH = Integer.parseInt(parser.getString("isH"));
        return category;
    }
}
