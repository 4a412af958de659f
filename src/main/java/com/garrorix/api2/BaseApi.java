/*
 * Sends HTTP requests to URLs built by a subclass and parses each reply body as a JSON object. get
 * and post follow the same path: buildUrl, then HttpUtil, then JSONObject. Each returns null when
 * the URL is null or empty, when the call yields null, or when the body is not valid JSON. The
 * static helpers pass a parsed reply to JsonMapper, and a null reply comes back as null.
 */
package com.garrorix.api2;

import com.garrorix.json2.JsonMapper;
import com.garrorix.model.OrderPageResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApi {

	/**
	 * Passed as the format argument to every buildUrl call made here.
	 */
	private static String format = "JSON";
	
	protected abstract String buildUrl(final String method, final String param, final String format, final String requestType);
	
	public final JSONObject get(final String m, final String param){
		String url = buildUrl(m, param, format, "Get");
		String data;
		if(url != null && !"".equals(url)) {
			data = HttpUtil.get(url);
		} else {
			data = null;
		}
		if(data != null){
			try{
				return new JSONObject(data);
			} catch(JSONException e){
			}
		}
		return null;
	}
	
	public final JSONObject post(final String m, final String param, final String body){
		String url = buildUrl(m, param, format, "Post");
		String data;
		if(url != null && !"".equals(url)) {
			data = HttpUtil.post(url, body);
		} else {
			data = null;
		}
		if(data != null){
			try{
				return new JSONObject(data);
			} catch(JSONException e){
			}
		}
		return null;
	}

	public static OrderPageResult toResult(final JSONObject json, final Class r){
		if(json != null){
			return JsonMapper.toResult(json, null, r);
		}
		return null;
	}
	
	public static Object toObject(final JSONObject json, final Class t){
		if(json != null){
			return JsonMapper.toObject(json, t);
		}
		return null;
	}
	
}
