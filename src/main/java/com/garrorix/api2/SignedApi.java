/*
 * Builds the request URLs for BaseApi, signing each one with an uppercase MD5 hex digest of the
 * method, app id, parameters and secret. The single instance is created lazily by getInstance.
 */
package com.garrorix.api2;

import com.garrorix.api.HttpHelper;
import com.garrorix.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SignedApi extends BaseApi {

	private static SignedApi instance;

	private SignedApi() {
	}

	public static SignedApi getInstance() {
		if (instance == null) {
			instance = new SignedApi();
		}
		return instance;
	}

	@Override
	public final String buildUrl(final String m, final String param, final String format, final String requestType) {

		StringBuilder builder = new StringBuilder(200);
		// The signature input joins method, app id, raw param and secret in this order, so
		// changing the order or the encoding changes every signature.
		builder.append(m).append("#YOUR_APP_ID#").append(param).append("#YOUR_APP_SECRET");
		try {
			String sign = Md5Util.md5Hex(builder.toString().getBytes("UTF-8")).toUpperCase();

			builder.setLength(0);
			// Get and PostP requests also carry the URL-encoded param as the query string. Other
			// request types, including the Post used by BaseApi.post, end at the format segment.
			if ("Get".equals(requestType) || "PostP".equals(requestType)) {
				builder.append("http://api.service.example/").append(m).append("/YOUR_APP_ID/").append(HttpHelper.apiPath).append("/")
						.append(sign).append("/").append(format).append("?").append(URLEncoder.encode(param));
			} else {
				builder.append("http://api.service.example/").append(m).append("/YOUR_APP_ID/").append(HttpHelper.apiPath).append("/")
						.append(sign).append("/").append(format);
			}
			return builder.toString();
		} catch (UnsupportedEncodingException e) {
		}
		// Reached only when UTF-8 is reported unsupported, in which case BaseApi skips the request
		// and returns null.
		return null;
	}
}
