/*
 * Sends signed HTTP requests to one fixed API host and downloads images. The public request
 * methods build a signature source from a server prefix, fixed app-id and secret text, and a
 * query. They digest it with Md5Util and put the digest in a URL path that also carries the static
 * apiPath. They then hand off to httpGet, httpPost or postMultipart, each of which returns the
 * response body as text. Failures are turned into null, so callers must null-check, and apiPath
 * should be set before any signed URL is built because every request shares it.
 */
package com.garrorix.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garrorix.util.Md5Util;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {
	/**
	 * Created on the first getInstance call; the class has no instance fields, so the instance
	 * only gives access to the signed-request methods.
	 */
	private static HttpHelper instance = null;
	/**
	 * Inserted as a path segment after the app-id segment of every signed URL; being static, one
	 * value applies to every request from every caller.
	 */
	public static String apiPath = "";

	private HttpHelper() {
	}

	public static HttpHelper getInstance() {
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	/**
	 * GETs url + param with 30 s connect and read timeouts. It returns the body for any status
	 * except 404 (error pages included), an empty string on 404, and null if anything throws, so
	 * callers see three distinct outcomes.
	 */
	private static String httpGet(String url, String param) {
		String result = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout",
					Integer.valueOf(30000));
			httpClient.getParams().setParameter("http.socket.timeout",
					Integer.valueOf(30000));
			HttpGet request = new HttpGet(url + param);
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() != 404)
				result = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("alex", "Http_Get error:" + e.toString());
			result = null;
		}
		return result;
	}

	/**
	 * Uses the same result rules as httpGet (body, empty on 404, null on exception), but sends
	 * objectArray as a chunked binary request body.
	 */
	private static String httpPost(String url, String param,
			byte[] objectArray) {
		String result = "";
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter("http.connection.timeout",
					Integer.valueOf(30000));
			httpClient.getParams().setParameter("http.socket.timeout",
					Integer.valueOf(30000));
			HttpPost httpPost = new HttpPost(url + param);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(objectArray);
			byteArrayEntity.setContentType("binary/octet-stream");
			byteArrayEntity.setChunked(true);
			httpPost.setEntity(byteArrayEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() != 404)
				result = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			Log.e("alex", "error.Http_Post:" + e.toString());
			result = null;
		}
		return result;
	}

	/**
	 * Sends uploadFile as the single part of a multipart/form-data POST and returns the whole
	 * response decoded as UTF-8. Unlike httpGet and httpPost it catches nothing and never looks at
	 * the status code, so I/O failures reach the caller.
	 */
	private static String postMultipart(String url, byte[] uploadFile)
			throws IOException {
		URL requestUrl = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) requestUrl
				.openConnection();
		String boundary = "*****";
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Connection", "Keep-Alive");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Content-Type",
				"multipart/form-data;boundary=" + boundary);
		DataOutputStream outputStream = new DataOutputStream(
				connection.getOutputStream());
		// The body order is opening boundary, part header, blank line, raw bytes, CRLF, then the
		// boundary followed by "--", which marks the end of the multipart message.
		outputStream.writeBytes("--" + boundary + "\r\n");
		outputStream
				.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\""
						+ "sunleaf" + "\"" + "\r\n");
		outputStream.writeBytes("\r\n");
		outputStream.write(uploadFile);
		outputStream.writeBytes("\r\n");
		outputStream
				.writeBytes("--" + boundary + "--" + "\r\n");
		uploadFile.clone();
		outputStream.flush();
		InputStreamReader inputStream = new InputStreamReader(connection
				.getInputStream(), "UTF-8");
		StringBuffer responseBuffer = new StringBuffer();
		int b;
		// Reads one character at a time until the reader returns -1 at end of stream.
		while (true) {
			b = inputStream.read();
			if (b == -1) {
				break;
			}
			responseBuffer.append((char) b);
		}
		String response = responseBuffer.toString();
		outputStream.close();
		return response;
	}

	// Hex string of the digest of the given bytes.
	private static String md5Hex(byte[] buffer) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance("");
			messageDigest.reset();
			messageDigest.update(buffer);
			byte[] digest = messageDigest.digest();
			StringBuilder hexBuilder = new StringBuilder();
			for (int i : digest) {
				String hex = Integer.toHexString(i & 0xFF);
				if (hex.length() == 1)
					hex = "" + hex;
				hexBuilder.append(hex).append("");
			}
			result = hexBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		return result;
	}

	/**
	 * Here param is the server prefix and url is the query; both go into the signature, the prefix
	 * starts the path, and the encoded query follows the '?'. Any exception while building yields
	 * null.
	 */
	public final String requestSigned(String param, String url,
			String function) throws ApiException {
		String result = null;
		try {
			StringBuilder signSource = new StringBuilder(String.valueOf(param));
			// For param "s", url "a=1", function "f" and apiPath "v1", the signed text is
			// s#YOUR_APP_ID#a=1#YOUR_APP_SECRET and the request path is
			// s/YOUR_APP_ID/v1/<digest>/f?a%3D1.
			signSource.append("#YOUR_APP_ID#").append(url).append("#YOUR_APP_SECRET");
			String signature = Md5Util.md5Hex(signSource.toString().getBytes("UTF-8"));
			StringBuilder urlBuilder = new StringBuilder(String.valueOf(param));
			String requestUrl = "http://api.service.example/" + urlBuilder.append("/YOUR_APP_ID/").append(apiPath).append("/").append(signature).append("/").append(function).append("?").toString();
			// The one-argument URLEncoder.encode uses the platform default charset and also
			// escapes '=' and '&', so "a=1&b=2" is sent as a%3D1%26b%3D2.
			String encodedParam = URLEncoder.encode(url);
			result = httpGet(requestUrl, encodedParam);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Signs server and query exactly as requestSigned does, with url as the function segment, then
	 * posts data to the resulting URL.
	 */
	public final String requestSignedPost(String server, String query,
			String url, byte[] data) {
		String result = null;
		try {
			StringBuilder signSource = new StringBuilder(String.valueOf(server));
			signSource.append("#YOUR_APP_ID#").append(query).append("#YOUR_APP_SECRET");
			String signature = Md5Util.md5Hex(signSource.toString().getBytes("UTF-8"));
			StringBuilder urlBuilder = new StringBuilder(String.valueOf(server));
			String requestUrl = "http://api.service.example/" + urlBuilder.append("/YOUR_APP_ID/").append(apiPath).append("/").append(signature).append("/").append(url).append("?").toString();
			// An empty server prefix uploads the data as multipart form data
			if ("".equalsIgnoreCase(server)) {
				// The encoded query is appended to the URL here because postMultipart takes no
				// separate parameter string.
				StringBuilder multipartUrl = new StringBuilder(requestUrl);
				multipartUrl.append(URLEncoder.encode(query));
				result = postMultipart(multipartUrl.toString(), data);
			} else {
				String encodedQuery = URLEncoder.encode(query);
				result = httpPost(requestUrl, encodedQuery, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Builds the same signed URL that requestSigned would request, but appends query without
	 * encoding and sends nothing; returns null if building throws.
	 */
	public final String buildSignedUrl(String server, String query, String function) {
		String signedUrl = null;
		try {
			StringBuilder signSource = new StringBuilder(String.valueOf(server));
			signSource.append("#YOUR_APP_ID#").append(query).append("#YOUR_APP_SECRET");
			String signature = Md5Util.md5Hex(signSource.toString().getBytes("UTF-8"));
			StringBuilder urlBuilder = new StringBuilder(String.valueOf(server));
			String fullUrl = "http://api.service.example/" + urlBuilder.append("/YOUR_APP_ID/").append(apiPath).append("/").append(signature).append("/").append(function).append("?").toString() + query;
			signedUrl = fullUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signedUrl;
	}

	/**
	 * Only checks that a TCP connection to port 80 opens within 5000 ms. The argument is used as a
	 * host name, so a full URL with a scheme fails to resolve and gives false.
	 */
	public static boolean isReachable(String url) {
		boolean result = false;
		Socket socket = null;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(url, 80), 5000);
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			// The socket is closed on both outcomes; a failed close is only printed and does not
			// change the result.
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException closeException) {
					closeException.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Decodes only a 200 response; any other code is logged and null returned. OutOfMemoryError is
	 * caught, so a very large image gives null instead of propagating.
	 */
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		URL imageUrl;
		try {
			imageUrl = new URL(url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			imageUrl.openConnection();
			HttpURLConnection connection = (HttpURLConnection) imageUrl
					.openConnection();
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("GET");
			if (connection.getResponseCode() == 200) {
				InputStream responseStream = connection
						.getInputStream();
				// Wrapped so that skip calls made by the decoder keep going until the requested
				// count or end of stream, because a zero-byte skip is replaced by a single-byte
				// read.
				SkipSafeInputStream inputStream = new SkipSafeInputStream(
						responseStream);
				bitmap = BitmapFactory.decodeStream(inputStream);
				responseStream.close();
				connection.disconnect();
			} else {
				Log.e("downloadPic",
						"" + connection.getResponseCode());
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("downloadPic", "" + e.toString());
			bitmap = null;
		} catch (OutOfMemoryError e) {
			Log.e("downloadPic",
					"OutOfMemoryError:" + e.toString());
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Unlike downloadBitmap it does not check the response code; for error statuses
	 * HttpURLConnection.getInputStream throws IOException, which also ends in null here.
	 */
	public static Bitmap getUrlBitmap(String url) {
		Bitmap bitmap = null;
		URL imageUrl = null;
		try {
			imageUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) imageUrl
					.openConnection();
			connection.setConnectTimeout(30000);
			connection.connect();
			InputStream responseStream = connection
					.getInputStream();
			SkipSafeInputStream inputStream = new SkipSafeInputStream(
					responseStream);
			bitmap = BitmapFactory.decodeStream(inputStream);

			responseStream.close();
			connection.disconnect();
		} catch (IOException e) {
			Log.e("getURLBitmap", "" + e.toString());
			e.printStackTrace();
			bitmap = null;
		} catch (OutOfMemoryError e) {
			Log.e("getURLBitmap",
					"OutOfMemoryError:" + e.toString());
			bitmap = null;
		}
		return bitmap;
	}
}
