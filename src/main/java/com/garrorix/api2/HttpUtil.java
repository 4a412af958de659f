/*
 * Both public calls share one request path. A non-null body turns it into a JSON POST, and a null
 * body leaves the default GET. Any status but 200, and any exception, gives null, and the
 * connection is disconnected on every path.
 */
package com.garrorix.api2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET / POST of UTF-8 text; returns the response body, or null on failure.
 */
public final class HttpUtil {

	public static String get(final String url) {
		return request(url, null);
	}

	public static String post(final String url, final String body) {
		return request(url, body);
	}

	private static String request(final String url, final String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Each timeout is 30 seconds. A timeout throws, so the catch below turns it into null.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Only 200 counts as success, so a 201 or 204 reply also returns null without its body
			// being read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			// Reads 4096-byte chunks until -1, then decodes the whole buffer at once, so a
			// multi-byte UTF-8 character split across two chunks still decodes whole.
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			return buffer.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
