/*
 * Turns a Category into a ContentValues row for the keyword table, tagged with the city given at
 * construction.
 */
package com.garrorix.store;

import android.content.ContentValues;

import com.garrorix.model.Category;

public final class KeywordValues extends DbRecord {

    private int cityId;

    public KeywordValues(final int cityId) {
        this.cityId = cityId;
    }

    public final ContentValues toValues(final Category keyword) {
        ContentValues values = new ContentValues();
        values.put("city_id", this.cityId);
        values.put("keyword", keyword.name);
        // The Category id is stored as mer_id, and getKeywords reads it back into id.
        values.put("mer_id", keyword.id);
        return values;
    }
}
