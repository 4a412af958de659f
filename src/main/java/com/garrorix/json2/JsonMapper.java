/*
 * Maps JSON replies onto model objects by reflection. toResult reads the envelope fields of a
 * paged result and sends its list array to toList. toList fills one object per element through
 * toObject, which copies each JSON key that matches a public field name.
 */
package com.garrorix.json2;

import com.garrorix.model.OrderPageResult;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {
	
	public static OrderPageResult toResult(final JSONObject json, final Class t, final Class r) {
		OrderPageResult result =  new OrderPageResult();
		if (json != null) {	
			try {
				// code, msg and list are required. A missing one throws JSONException, which stops
				// filling at that point, so the result keeps whatever fields were set before it.
				result.code = json.getInt("code");
				result.msg = json.getString("msg");
				if (json.has("total")) {
					result.total = json.getInt("total");
				}
				if (json.has("ctel")) {
					result.ctel = json.getString("ctel");
				}
				result.list = toList(json.getJSONArray("list"), r);
			} catch (JSONException e) {
			}
		} 
		return result;
	}
	
	
	
	public static Object toObject(final JSONObject json, final Class c) {
		Object entity = null;
		try {
			// The class needs a public no-argument constructor. Raw JSON values are assigned
			// directly, so a type mismatch throws, and the entity is returned partly filled.
			entity = c.newInstance();
			if (entity != null && json != null) {
				Field[] fields = c.getFields();
				for (Field field : fields) {
					if (json.has(field.getName())) {
						field.setAccessible(true);
						field.set(entity, json.get(field.getName()));
					}
				}
			}
		} catch (Exception e) {
			// in any case trace the error down
			e.printStackTrace();
		}
		return entity;
	}

	public static ArrayList toList(final JSONArray json, final Class clz) {
		ArrayList objList = null;
		if (json != null) {
			try {
				objList = new ArrayList<Object>();
				int total = json.length();
				for (int i = 0; i < total; i++) {
					// Each element is parsed again from its string form. An element that is not an
					// object stops the loop, and the list returned holds only the earlier items.
					JSONObject jsonObj = new JSONObject(json.get(i).toString());
					objList.add(toObject(jsonObj, clz));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return objList;
	}

}
