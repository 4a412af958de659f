/*
 * Answers the app's HTTP traffic from one in-memory JSON document: start reads the seed file into
 * db, clears the uploads map and hooks serve onto a single JVM-wide HttpServer. serve sorts each
 * request by its path: image paths get an uploaded or solid-colour PNG, page paths get a small
 * HTML page, and paths carrying APP_ID are API calls, which run only when the MD5 of
 * id#APP_ID#param#APP_SECRET matches the second-to-last path segment. call, setPaid and start
 * share db under the class lock, so each API call reads and changes the data as one step.
 * Successful API replies carry code 1.
 */
package com.garrorix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server, which can't be had here (see README, "Server stand-in").
 * Plain Java on 127.0.0.1:80 (stubs/hosts maps the app's host names there). It holds the seed data
 * of stubs/server/seed.json in memory and computes every reply from the request and that data:
 * signed API calls (/{id}/{appId}/{apiPath}/{sign}/{format}?{json}), placeholder images (one solid
 * colour) and small web pages. Payment is a stand-in: a trade stays unpaid unless a test calls
 * setPaid.
 */
public final class StubServer {

	/** The merchant codes scanned by "use by scan" (L.2.1) are "d-k-v" XOR-ed with this key. It must equal AppManager.barcodeKey. */
	public static final String BARCODE_KEY = "QZ";
	static final String APP_ID = "YOUR_APP_ID", APP_SECRET = "YOUR_APP_SECRET", HOST = "http://api.service.example/";
	static final String SEED = "stubs/server/seed.json";
	private static HttpServer server;
	private static JSONObject db;
	private static final Map<String, byte[]> uploads = new HashMap<>();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("server stand-in on http://127.0.0.1:80/ with " + SEED);
	}

	/** Starts listening (once per JVM) and loads the seed data afresh: tests call it before each test. */
	public static synchronized void start() throws IOException {
		try {
			db = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		uploads.clear();
		// One listener per JVM: a copy of this class in another class loader takes it over with its own handler.
		Object running = System.getProperties().get(StubServer.class.getName());
		if (running != null) {
			server = (HttpServer) running;
			server.removeContext("/");
		} else {
			// the address that the hosts file gives the app's host names (127.0.0.1 in stubs/hosts)
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.service.example"), 80), 0);
			server.start();
			System.getProperties().put(StubServer.class.getName(), server);
		}
		server.createContext("/", StubServer::serve);
	}

	/** Stops listening; a request that is being answered finishes first (so the lock is not held here). */
	public static void stop() {
		HttpServer running;
		synchronized (StubServer.class) {
			running = server;
			server = null;
		}
		if (running != null) {
			running.stop(0);
			System.getProperties().remove(StubServer.class.getName(), running);
		}
	}

	/** The payment stand-in: only a test's own call marks a trade paid; the bought object is then handed over. */
	public static synchronized void setPaid(String tradeNo) {
		JSONObject t = find("trades", "tradeNo", tradeNo);
		if (t == null || t.optInt("isPaid") == 1)
			return;
		put(t, "isPaid", 1);
		JSONObject play = find("plays", "playID", t.optInt("sourceID"));
		int type = t.optInt("objType");
		for (int i = 0; i < t.optInt("objCount", 1); i++) {
			if (t.optInt("source") == 25 && play != null) {
				put(addDownload(t.optInt("userID"), 12, play.optInt("coupID"), tradeNo), "playID", play.optInt("playID"));
				put(play, "num", play.optInt("num") - 1);
			} else
				addDownload(t.optInt("userID"), type == 22 || type == 23 ? 23 : 12, t.optInt("objID"), tradeNo);
		}
	}

	/** The code a merchant shows for "use by scan": "d-k-v" with d = merchant id, encoded with BARCODE_KEY. */
	public static String merchantCode(int merID) {
		int k = merID % 97 + 1;
		return xor(merID + "-" + k + "-" + (merID + k + (merID + k) % 100));
	}

	static String xor(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
			b.append((char) (s.charAt(i) ^ BARCODE_KEY.charAt(i % BARCODE_KEY.length())));
		return b.toString();
	}

	// ---- HTTP ----

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
			String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
			// The blank API id gives a path starting with "//", which the request URI reads as an authority.
			if (ex.getRequestURI().getRawAuthority() != null && ex.getRequestURI().getScheme() == null)
				path = "//" + ex.getRequestURI().getRawAuthority() + path;
			byte[] body = ex.getRequestBody().readAllBytes();
			String[] seg = path.substring(1).split("/", -1);
			String first = seg[0];
			if (path.endsWith(".png") || path.endsWith(".jpg")) {
				reply(ex, 200, "image/png", image(seg, query));
			} else if (path.endsWith(".html") || path.endsWith(".aspx") || first.equals("M.U.3") || first.equals("U.T.S")) {
				String page = page(host, seg, query);
				reply(ex, page == null ? 404 : 200, "text/html; charset=UTF-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
			} else if (seg.length >= 3 && (seg[0].equals(APP_ID) || seg[1].equals(APP_ID))) {
				// Apache's client folds the "//" that the blank apiPath (and a blank API id) leave.
				first = seg[0].equals(APP_ID) ? "" : first;
				String param = query != null ? URLDecoder.decode(query, "UTF-8") : new String(body, StandardCharsets.UTF_8);
				JSONObject r;
				if (!md5(first + "#" + APP_ID + "#" + param + "#" + APP_SECRET).equalsIgnoreCase(seg[seg.length - 2]))
					r = fail(-1, "签名错误");
				else
					r = call(first, new JSONObject(param.isEmpty() ? "{}" : param), body);
				reply(ex, 200, "application/json; charset=UTF-8", r.toString().getBytes(StandardCharsets.UTF_8));
			} else {
				reply(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** Solid-colour PNG, its colour taken from the path, its width from the first number of the query. */
	private static byte[] image(String[] seg, String query) throws IOException {
		String name = String.join("/", seg);
		if (seg[0].equals("upload") && uploads.containsKey(seg[1]))
			return uploads.get(seg[1]);
		if (seg[0].equals("S.P.1")) {
			JSONObject u = find("users", "userID", num(seg[1]));
			if (u != null && uploads.containsKey(u.optString("ico")))
				return uploads.get(u.optString("ico"));
		}
		int w = 64;
		if (query != null && query.matches("\\d+.*"))
			w = Math.max(16, Math.min(800, Integer.parseInt(query.split("\\D")[0])));
		BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.55f, 0.85f);
		for (int y = 0; y < w; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String page(String host, String[] seg, String query) throws Exception {
		Map<String, String> q = new HashMap<>();
		for (String kv : query == null ? new String[0] : query.split("&"))
			q.put(kv.split("=", 2)[0], kv.contains("=") ? URLDecoder.decode(kv.split("=", 2)[1], "UTF-8") : "");
		String title, text;
		if (seg[0].equals("M.U.3")) {
			JSONObject u = find("unions", "id", num(seg[1]));
			if (u == null)
				return null;
			StringBuilder b = new StringBuilder(u.optString("intro"));
			JSONArray c = u.optJSONArray("conditions");
			for (int i = 0; c != null && i < c.length(); i++)
				b.append("<br>").append(c.optJSONObject(i).optString("intro"));
			title = u.optString("name");
			text = b.toString();
		} else if (seg[0].equals("contact.aspx")) {
			JSONObject c = find("cities", "id", num(q.getOrDefault("city", "0")));
			title = "联系我们";
			text = (c == null ? "" : c.optString("name") + " ") + "客服电话 " + db.optString("ctel")
					+ (q.containsKey("handNo") ? "<br>您的帐号 " + q.get("handNo") : "");
		} else if (seg[0].equals("U.T.S")) {
			title = "授权";
			text = q.containsKey("code") ? "授权完成" : "授权未完成";
		} else {
			text = db.optJSONObject("pages").optString(seg[seg.length - 1], null);
			if (text == null)
				return null;
			title = host;
		}
		return "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3><p>" + text + "</p></body></html>";
	}

	// ---- API calls ----

	static synchronized JSONObject call(String id, JSONObject q, byte[] body) throws Exception {
		int uid = q.optInt("userID"), city = q.optInt("cityID");
		JSONObject user = find("users", "userID", uid);
		switch (id) {
		// system
		case "S.0.1":
			return tree(all("categories", c -> true), q);
		case "S.0.3":
			return tree(all("areas", a -> a.optInt("cityID") == city), q);
		case "S.0.2": {
			List<JSONObject> cs = all("cities", c -> c.optInt("pid") == q.optInt("pid"));
			return put(ok(), "list", map(cs, c -> pick(c, "id", "name", "PY", "isH", "cityLng", "cityLat", "isGroup")));
		}
		case "S.0.5": {
			JSONObject c = find("cities", "id", city), r = ok();
			if (c == null)
				return fail(0, "城市不存在");
			put(r, "isGroup", c.optInt("isGroup"), "isMenu", c.optInt("isMenu"), "simplified", 0, "showBiz", showBiz(city));
			put(r, "list", map(all("hot", h -> h.optInt("cityID") == city), h -> put(pick(h, "id", "name", "type", "tag", "data", "intro", "num"),
					"logo", img("hot" + h.optInt("type") + "_" + h.optInt("id")), "logo2", img("hot2_" + h.optInt("type") + "_" + h.optInt("id")))));
			return put(r, "list2", map(all("entries", e -> e.optInt("cityID") == city), e -> put(pick(e, "id", "name", "type", "tag", "data", "intro"),
					"logo", img("entry" + e.optInt("type")))));
		}
		case "S.0.8": {
			JSONObject r = put(ok(), "showBiz", showBiz(city));
			put(r, "list", map(all("keywords", k -> k.optInt("cityID") == city), k -> pick(k, "id", "name", "note")));
			put(r, "list2", map(all("categories", c -> c.optInt("pid") == 0), c -> put(pick(c, "id", "name"), "note",
					count(all("merchants", m -> m.optInt("cityID") == city && under("categories", m.optInt("catID"), c.optInt("id")))) + "家")));
			return put(r, "list3", map(all("areas", a -> a.optInt("cityID") == city && a.optInt("pid") == 0), a -> put(pick(a, "id", "name"), "note",
					count(all("merchants", m -> under("areas", m.optInt("areaID"), a.optInt("id")))) + "家")));
		}
		case "S.0.9": {
			JSONObject c = nearest(all("cities", x -> true), q.optDouble("lng"), q.optDouble("lat"), "cityLng", "cityLat");
			return c == null ? fail(0, "无法定位") : put(ok(), "id", c.optInt("id"), "name", c.optString("name"), "isGroup", c.optInt("isGroup"));
		}
		case "S.1.1":
			add("actions", put(pick(q, "userID", "cityID", "point", "objID"), "time", now()));
			return ok();
		case "S.1.2": {
			String mobile = q.optString("mobile");
			if (!mobile.matches("1\\d{10}"))
				return fail(0, "手机号码有误");
			String code = String.valueOf(Math.abs((mobile + System.nanoTime()).hashCode()) % (int) Math.pow(10, q.optInt("vLen", 4)));
			add("smsCodes", put(new JSONObject(), "mobile", mobile, "vCode", code));
			return put(ok(), "vCode", code);
		}
		case "S.F.1": {
			if (body.length == 0)
				return fail(0, "没有文件");
			String name = "u" + (uploads.size() + 1) + "_" + q.optInt("cls") + "." + q.optString("ext", "jpg");
			uploads.put(name, body);
			return put(ok(), "url", HOST + "upload/" + name);
		}
		case "S.S.1": {
			JSONObject v = db.optJSONObject("version");
			return put(v.optString("url").isEmpty() ? fail(0, "已是最新版本") : ok(), "isCompel", v.optInt("isCompel"), "url", v.optString("url"));
		}
		case "S.S.3":
			return put(ok(), "list", map(all("partners", p -> p.optInt("cityID") == city), p -> put(pick(p, "txt", "url"), "ico", img("partner_" + p.optString("txt").hashCode()))));
		// users
		case "U.S.1":
			return put(ok(), "handNo", nextHandNo());
		case "U.S.2": {
			String handNo = q.optString("handNo"), pwd = q.optString("password");
			if (handNo.isEmpty() || pwd.isEmpty())
				return fail(0, "帐号和密码不能为空");
			if (find("users", "handNo", handNo) != null)
				return fail(0, "该帐号已注册");
			return userInfo(newUser(handNo, pwd, q.optString("nickname", handNo), q.optString("DUID")), city);
		}
		case "U.S.7":
			return put(ok(), "list", map(all("users", u -> !q.optString("DUID").isEmpty() && u.optString("DUID").equals(q.optString("DUID"))),
					u -> pick(u, "handNo", "nickname", "regTime")));
		case "U.S1.1":
			return put(ok(), "total", arr("sites").length(), "ctel", db.optString("ctel"), "list", arr("sites"));
		case "U.S1.2": {
			String handNo = decode(q.optString("handNo")), pwd = decode(q.optString("password"));
			JSONObject u = find("users", "handNo", handNo);
			if (u == null || !u.optString("password").equals(pwd))
				return fail(0, "帐号或密码错误");
			if (!q.optString("DUID").isEmpty())
				put(u, "DUID", q.optString("DUID"));
			return userInfo(u, city);
		}
		case "U.T.1": {
			if (user == null)
				return fail(0, "请先登录");
			JSONArray ts = user.optJSONArray("tokens");
			for (int i = ts.length() - 1; i >= 0; i--)
				if (ts.optJSONObject(i).optInt("site") == q.optInt("site"))
					ts.remove(i);
			if (q.optInt("outtime") != 0)
				ts.put(put(pick(q, "site", "account", "token", "rtoken", "outtime"), "attachTime", now()));
			return ok();
		}
		case "U.T.2":
			return user == null ? fail(0, "用户不存在") : put(ok(), "list", tokens(user));
		case "U.T.3": {
			JSONObject u = null;
			for (JSONObject each : all("users", x -> true))
				for (JSONObject t : list(each.optJSONArray("tokens")))
					if (t.optInt("site") == q.optInt("site") && t.optString("account").equals(q.optString("account")))
						u = each;
			if (u == null) {
				if (q.optString("account").isEmpty())
					return fail(0, "授权失败");
				u = newUser(nextHandNo(), "", q.optString("nickname"), q.optString("DUID"));
				u.optJSONArray("tokens").put(put(pick(q, "site", "account"), "attachTime", now()));
			}
			for (JSONObject t : list(u.optJSONArray("tokens")))
				if (t.optInt("site") == q.optInt("site"))
					put(t, "token", q.optString("token"), "rtoken", q.optString("rtoken"), "outtime", q.optInt("outtime"));
			return userInfo(u, city);
		}
		case "U.0.1":
			return user == null ? fail(0, "用户不存在")
					: put(pick(user, "handNo", "nickname", "sex", "sign", "birthday", "qq", "mobile", "email", "add", "corp", "school", "conchs"), "code", 1, "msg", "成功");
		case "U.0.2":
			if (user == null)
				return fail(0, "用户不存在");
			for (String k : new String[] { "nickname", "birthday", "qq", "mobile", "email", "add", "corp", "school" })
				if (q.has(k))
					put(user, k, q.optString(k));
			if (q.has("sex"))
				put(user, "sex", q.optInt("sex"));
			if (q.has("icoPath"))
				put(user, "ico", q.optString("icoPath").substring(q.optString("icoPath").lastIndexOf('/') + 1));
			return ok();
		case "U.0.3":
			if (user == null || !user.optString("password").equals(q.optString("oldPW")))
				return fail(0, "原密码错误");
			if (q.optString("newPW").isEmpty())
				return fail(0, "新密码不能为空");
			put(user, "password", q.optString("newPW"));
			return ok();
		case "U.1.S": {
			if (user == null)
				return fail(0, "用户不存在");
			int filled = 0;
			String[] ks = { "nickname", "sign", "birthday", "qq", "mobile", "email", "add", "corp", "school" };
			for (String k : ks)
				filled += user.optString(k).isEmpty() ? 0 : 1;
			return put(ok(), "handNo", user.optString("handNo"), "nickname", user.optString("nickname"), "dataper", filled * 100 / ks.length,
					"coups", count(all("downloads", d -> d.optInt("userID") == uid && state(d) == 0)), "msgs", unread(uid),
					"conchs", user.optInt("conchs"), "hasBag", now().startsWith(user.optString("bagDay", "-")) ? 0 : 1, "list", tokens(user));
		}
		case "P.0.3": // collects the day's two conchs (hasBag of U.1.S says whether they are still there)
			if (user == null || now().startsWith(user.optString("bagDay", "-")))
				return fail(0, user == null ? "用户不存在" : "今天已领取");
			put(user, "bagDay", now().substring(0, 10), "conchs", user.optInt("conchs") + 2);
			return put(ok(), "conchs", user.optInt("conchs"));
		// messages
		case "U.L.6": {
			List<JSONObject> ms = all("messages", m -> m.optInt("userID") == uid && m.optInt("id") > q.optInt("maxID"));
			ms.sort(Comparator.comparingInt((JSONObject m) -> m.optInt("id")).reversed());
			return put(ok(), "list", map(ms, m -> pick(m, "id", "dialogID", "fromID", "fromType", "objID", "objType", "objData", "title", "content", "time", "color")));
		}
		case "U.L.11":
			for (JSONObject m : all("messages", m -> m.optInt("userID") == uid && m.optInt("id") <= q.optInt("maxID")))
				put(m, "received", 1);
			return ok();
		case "":
			return put(ok(), "unreceive", unread(uid));
		case "U.L.8": {
			for (JSONObject m : all("messages", m -> m.optInt("userID") == uid && m.optInt("received") == 0 && m.optInt("pushed") == 0))
				return put(pick(put(m, "pushed", 1), "fromID", "fromType", "objID", "objType", "objData", "title", "content", "color"), "code", 1, "msg", "成功");
			return fail(0, "没有新消息");
		}
		// merchants
		case "M.0.1": {
			String key = q.optString("key");
			return put(ok(), "key", key, "list", map(all("merchants", m -> m.optInt("cityID") == city && !key.isEmpty() && m.optString("name").contains(key)),
					m -> pick(m, "id", "name")));
		}
		case "M.0.2": {
			String key = q.optString("key");
			return put(shops(q, m -> key.isEmpty() || (m.optString("name") + name("categories", m.optInt("catID")) + name("areas", m.optInt("areaID"))
					+ m.optString("intro") + m.optString("recs")).contains(key)), "key", key);
		}
		case "M.0.3":
		case "M.0.4":
			return shops(q, m -> true);
		case "M.1.14":
			return shops(q, m -> !all("dishCats", c -> c.optInt("merID") == m.optInt("id")).isEmpty());
		case "U.L.1":
			return user == null ? fail(0, "请先登录") : shops(q, m -> ids(user, "follows").contains(m.optInt("id")));
		case "B.0.1":
			return shops(q, m -> m.optInt("brandID") == q.optInt("brandID"));
		case "M.0.8": {
			int obj = q.optInt("objID"), type = q.optInt("objType");
			JSONObject deal = find("deals", "id", obj), union = find("unions", "id", obj);
			return shops(q, m -> type == 4 ? m.optInt("id") == obj : type == 5 ? m.optInt("brandID") == obj
					: type == 21 ? union != null && m.optInt("unionID") == obj : deal != null && ints(deal.optJSONArray("merIDs")).contains(m.optInt("id")));
		}
		case "M.1.1": {
			JSONObject m = find("merchants", "id", q.optInt("merID"));
			if (m == null)
				return fail(0, "商家不存在");
			JSONObject r = shop(m, q), near = nearest(all("merchants", x -> x != m && x.optInt("brandID") != 0 && x.optInt("brandID") == m.optInt("brandID")),
					m.optDouble("lng"), m.optDouble("lat"), "lng", "lat");
			put(r, "code", 1, "msg", "成功");
			// the detail shows the nearby branch's distance in metres ("米" after it)
			if (near != null)
				put(r, "info", put(shop(near, q), "dists", shop(near, q).optString("dist")));
			put(r, "list", map(all("coupons", c -> c.optInt("merID") == m.optInt("id")), c -> product(c, uid)));
			put(r, "list2", map(all("cards", c -> c.optInt("merID") == m.optInt("id")), StubServer::card));
			put(r, "list3", map(all("photos", p -> p.optInt("merID") == m.optInt("id")), StubServer::photo));
			return put(r, "list4", map(comments(m.optInt("id")), StubServer::comment));
		}
		case "M.1.16":
			return listed(map(all("coupons", c -> c.optInt("merID") == q.optInt("merID")), c -> product(c, uid)));
		case "M.1.17":
			return listed(map(all("cards", c -> c.optInt("merID") == q.optInt("merID")), StubServer::card));
		case "M.1.18": {
			JSONObject c = find("cards", "id", q.optInt("discID"));
			return c == null ? fail(0, "优惠不存在") : put(card(c), "code", 1, "msg", "成功");
		}
		case "M.1.12":
			return listed(map(all("areas", a -> a.optInt("cityID") == city), a -> put(pick(a, "id", "name", "pid", "isH"), "num",
					count(all("merchants", m -> under("areas", m.optInt("areaID"), a.optInt("id")) && hasMenu(m))))));
		case "M.1.13":
			return listed(map(all("categories", c -> true), c -> put(new JSONObject(), "catID", c.optInt("id"), "catname", c.optString("name"), "num",
					count(all("merchants", m -> m.optInt("cityID") == city && under("categories", m.optInt("catID"), c.optInt("id")) && hasMenu(m))))));
		case "M.1.15": {
			String w = "?" + q.optInt("w", 320);
			List<JSONObject> cards = all("cards", c -> find("merchants", "id", c.optInt("merID")).optInt("cityID") == city);
			JSONObject r = put(ok(), "cardID", cards.isEmpty() ? 0 : cards.get(0).optInt("id"), "showBiz", showBiz(city));
			put(r, "list", map(all("keywords", k -> k.optInt("cityID") == city), k -> put(pick(k, "id", "name", "note"), "pid", 0, "Img", "")));
			put(r, "list2", map(all("categories", c -> c.optInt("pid") == 0), c -> put(pick(c, "id", "name", "pid"), "Img", c.optString("img") + w, "note", "")));
			put(r, "list3", map(all("areas", a -> a.optInt("cityID") == city && a.optInt("pid") == 0), a -> put(pick(a, "id", "name", "pid"), "Img", "", "note", "")));
			// the Find feature tabs: id 1/6 group deals, 2 menus, 3 topic card, 4/5 topic; objID is the deal flag or pack
			return put(r, "list4", map(all("finds", f -> f.optInt("cityID") == city), f -> pick(f, "id", "name", "objID")));
		}
		case "M.L.1": {
			return page(ok(), comments(q.optInt("merID")), q, StubServer::comment);
		}
		case "M.L.3":
			return page(ok(), all("photos", p -> p.optInt("merID") == q.optInt("merID")), q, StubServer::photo);
		case "M.P.1": {
			JSONObject p = find("packs", "id", q.optInt("packID"));
			if (p == null)
				return fail(0, "专题不存在");
			return put(ok(), "packName", p.optString("packName"), "color", p.optString("color"), "T", p.optJSONArray("list").length(),
					"packLogo", img("pack" + p.optInt("id")), "packBG", img("packbg" + p.optInt("id")),
					"list", map(list(p.optJSONArray("list")), e -> put(pick(e, "id", "name", "type", "tag", "data", "intro"), "logo", img("hot" + e.optInt("type") + "_" + e.optInt("id")))));
		}
		case "L.0.1":
			if (user == null || find("merchants", "id", q.optInt("merID")) == null)
				return fail(0, user == null ? "请先登录" : "商家不存在");
			add("comments", put(new JSONObject(), "merID", q.optInt("merID"), "userID", uid, "star", q.optInt("star"), "id", nextId("comments", "id"), "grade", q.optInt("star"), "type", 0, "merReply", "", "time", now(),
					"content", q.optString("content"), "imgUrls", q.optString("imgUrls"), "voiceUrls", q.optString("voiceUrls")));
			return ok();
		case "L.0.6":
		case "L.0.7": {
			if (user == null || find("merchants", "id", q.optInt("merID")) == null)
				return fail(0, user == null ? "请先登录" : "商家不存在");
			JSONArray f = user.optJSONArray("follows");
			for (int i = f.length() - 1; i >= 0; i--)
				if (f.getInt(i) == q.optInt("merID"))
					f.remove(i);
			if (id.equals("L.0.6"))
				f.put(q.optInt("merID"));
			return ok();
		}
		case "L.0.8":
			if (user == null || find("merchants", "id", q.optInt("merID")) == null || q.optString("imgUrl").isEmpty())
				return fail(0, "上传失败");
			add("photos", put(new JSONObject(), "merID", q.optInt("merID"), "userID", uid, "id", nextId("photos", "id"), "url", q.optString("imgUrl"), "intro", "", "time", now()));
			return ok();
		case "L.0.9":
			// "doesn't exist" (1) and "wrong place" (2) need no words
			if (q.optInt("cls") > 2 && q.optString("txt").isEmpty() && q.optString("name").isEmpty())
				return fail(0, "请填写内容");
			add("reports", put(new JSONObject(q.toString()), "time", now()));
			return ok();
		case "L.1.2":
			if (q.optString("content").isEmpty())
				return fail(0, "请填写内容");
			add("feedback", put(new JSONObject(q.toString()), "time", now()));
			return ok();
		// menus and orders
		case "M.1.5": {
			JSONObject m = find("merchants", "id", q.optInt("merID"));
			List<JSONObject> cats = all("dishCats", c -> c.optInt("merID") == q.optInt("merID"));
			if (m == null || cats.isEmpty())
				return fail(0, "该商家没有菜单");
			JSONObject order = openOrder(uid, m.optInt("id")), r = ok();
			JSONArray cl = map(cats, c -> pick(c, "catID", "catName"));
			put(cl.optJSONObject(0), "list2", dishes(cats.get(0).optInt("catID"), order));
			put(r, "orderID", order == null ? 0 : order.optInt("orderID"), "list", cl);
			List<JSONObject> inOrder = new ArrayList<>();
			for (JSONObject it : order == null ? new ArrayList<JSONObject>() : list(order.optJSONArray("items")))
				inOrder.add(dish(find("dishes", "id", it.optInt("id")), order));
			return put(r, "list3", map(inOrder, d -> d));
		}
		case "M.1.3": {
			JSONObject order = openOrder(uid, q.optInt("merID"));
			List<JSONObject> cats = all("dishCats", c -> c.optInt("merID") == q.optInt("merID") && (!q.has("catID") || c.optInt("catID") == q.optInt("catID")));
			JSONArray a = new JSONArray();
			for (JSONObject c : cats)
				for (JSONObject d : list(dishes(c.optInt("catID"), order)))
					a.put(d);
			return put(ok(), "total", a.length(), "orderID", order == null ? 0 : order.optInt("orderID"), "list", a);
		}
		case "M.1.4": {
			JSONObject d = find("dishes", "id", q.optInt("menuID"));
			return d == null ? fail(0, "菜品不存在") : put(dish(d, null), "code", 1, "msg", "成功", "isRec", user != null && ids(user, "praised").contains(d.optInt("id")) ? 1 : 0);
		}
		case "M.1.10":
			if (user == null || find("dishes", "id", q.optInt("menuID")) == null)
				return fail(0, user == null ? "请先登录" : "菜品不存在");
			if (ids(user, "praised").contains(q.optInt("menuID")))
				return fail(0, "已经赞过了");
			arr(user, "praised").put(q.optInt("menuID"));
			return ok();
		case "M.1.8": {
			JSONObject m = find("merchants", "id", q.optInt("merID"));
			if (user == null || m == null)
				return fail(0, user == null ? "请先登录" : "商家不存在");
			JSONObject order = find("orders", "orderID", q.optInt("orderID"));
			if (order == null || order.optInt("userID") != uid)
				order = openOrder(uid, m.optInt("id"));
			if (order == null)
				order = add("orders", put(new JSONObject(), "orderID", nextId("orders", "orderID"), "userID", uid, "merID", m.optInt("id"), "items", new JSONArray()));
			JSONArray items = order.optJSONArray("items");
			for (String part : q.optString("menuIDs").split(",")) {
				String[] p = part.trim().split(":");
				JSONObject d = find("dishes", "id", num(p[0]));
				if (p[0].isEmpty())
					continue;
				if (d == null || find("dishCats", "catID", d.optInt("catID")).optInt("merID") != m.optInt("id"))
					return fail(0, "菜品不存在");
				for (int i = items.length() - 1; i >= 0; i--)
					if (items.optJSONObject(i).optInt("id") == d.optInt("id"))
						items.remove(i);
				if (p.length > 1 && num(p[1]) > 0)
					items.put(put(new JSONObject(), "id", d.optInt("id"), "n", num(p[1])));
			}
			put(order, "lastTime", now());
			return put(ok(), "orderID", order.optInt("orderID"));
		}
		case "M.1.9": {
			List<Integer> del = new ArrayList<>();
			for (String s : q.optString("orderIDs").split(","))
				del.add(num(s.trim()));
			JSONArray os = arr("orders");
			for (int i = os.length() - 1; i >= 0; i--)
				if (os.optJSONObject(i).optInt("userID") == uid && del.contains(os.optJSONObject(i).optInt("orderID")))
					os.remove(i);
			return ok();
		}
		case "M.1.6":
			return page(ok(), all("orders", o -> o.optInt("userID") == uid), q, o -> {
				JSONObject m = find("merchants", "id", o.optInt("merID"));
				int n = 0;
				double sum = 0;
				for (JSONObject it : list(o.optJSONArray("items"))) {
					n += it.optInt("n");
					sum += it.optInt("n") * Double.parseDouble(find("dishes", "id", it.optInt("id")).optString("price"));
				}
				return put(new JSONObject(), "id", o.optInt("orderID"), "merID", m.optInt("id"), "name", m.optString("name"), "imgUrl", img("mer" + m.optInt("id")),
						"imgW", 100.0, "imgH", 100.0, "lastTime", o.optString("lastTime"), "num", n, "price", money(sum));
			});
		// coupons
		case "U.L.10": {
			// a held coupon by its trade number (pack, union tickets, grab, after paying) or its download id
			boolean held = q.has("tradeNo") || q.optInt("downID") > 0;
			JSONObject d = q.has("tradeNo") ? find("downloads", "tradeNo", q.optString("tradeNo")) : held ? find("downloads", "downID", q.optInt("downID")) : null;
			if (d != null && (d.optInt("userID") != uid || d.optInt("downType") != 12))
				d = null;
			JSONObject c = find("coupons", "id", d != null ? d.optInt("coupID") : q.optInt("coupID"));
			if (c == null || held && d == null)
				return fail(0, "券不存在");
			put(c, "viewNums", c.optInt("viewNums") + 1);
			JSONObject r = put(coupon(c, d, uid), "code", 1, "msg", "成功", "ctel", db.optString("ctel"));
			JSONObject m = find("merchants", "id", c.optInt("merID"));
			put(r, "merDetail", shop(m, q));
			JSONObject near = nearest(branches(m), q.optDouble("lng"), q.optDouble("lat"), "lng", "lat");
			return near == null ? r : put(r, "info", shop(near, q));
		}
		case "L.1.3":
		case "L.1.6": {
			JSONObject c = find("coupons", "id", q.optInt("coupID")), play = find("plays", "playID", q.optInt("sourceID"));
			if (user == null)
				return fail(0, "请先登录");
			if (c == null || id.equals("L.1.6") && (play == null || play.optInt("coupID") != c.optInt("id")))
				return fail(0, "券不存在");
			if (c.optInt("isDated") == 1)
				return fail(0, "该券已过期");
			if (id.equals("L.1.6") ? play.optInt("num") <= 0 : c.optInt("nums") > 0 && c.optInt("downs") >= c.optInt("nums"))
				return fail(0, "券已领完");
			int price = id.equals("L.1.6") ? play.optInt("price") : c.optInt("price");
			if (price > 0 && (id.equals("L.1.6") || c.optInt("munit") != 0))
				return fail(0, "请先支付");
			if (price > user.optInt("conchs"))
				return fail(0, "贝壳不足");
			put(user, "conchs", user.optInt("conchs") - price);
			if (id.equals("L.1.6"))
				put(play, "num", play.optInt("num") - 1);
			JSONObject d = addDownload(uid, 12, c.optInt("id"), "");
			if (id.equals("L.1.6"))
				put(d, "playID", play.optInt("playID"));
			return put(ok(), "coupInfo", coupon(c, d, uid));
		}
		case "U.B.1": {
			int want = q.optInt("filter") == 0 ? 0 : q.optInt("filter") + 1;
			return page(ok(), all("downloads", d -> d.optInt("userID") == uid && state(d) == want), q, d -> {
				JSONObject o = object(d), r = pick(d, "downID", "downType", "tradeNo");
				return put(r, "ico", o.optString("tips"), "mer", merName(d), "intro", o.optString(o.has("title") ? "title" : "product"),
						"timeHint", o.optString("timeHint"), "stateHint", stateHint(d), "state", state(d));
			});
		}
		case "U.B.2": {
			JSONObject d = find("downloads", "downID", q.optInt("downID"));
			if (d == null || d.optInt("userID") != uid || d.optInt("downType") != q.optInt("downType"))
				return fail(0, "券不存在");
			remove("downloads", d);
			return ok();
		}
		case "U.B.4":
			return page(ok(), all("downloads", d -> d.optInt("userID") == uid && d.optInt("downType") == 12 && d.optInt("coupID") == q.optInt("coupID")), q, d -> {
				JSONObject c = object(d);
				return put(pick(d, "downID", "tradeNo", "downType"), "ico", c.optString("tips"), "logo", logo(c), "intro", c.optString("title"), "mer", merName(d),
						"timeHint", c.optString("timeHint"), "stateHint", stateHint(d), "stateIco", String.valueOf(state(d)));
			});
		case "U.L.9": {
			JSONObject d = q.optString("tradeNo").isEmpty() ? find("downloads", "downID", q.optInt("downID")) : find("downloads", "tradeNo", q.optString("tradeNo"));
			if (d == null || d.optInt("userID") != uid || d.optInt("downType") != 12)
				return fail(0, "券不存在");
			return put(coupon(object(d), d, uid), "code", 1, "msg", "成功");
		}
		case "U.L.13": {
			List<JSONObject> ds = all("downloads", d -> d.optInt("userID") == uid && d.optInt("downType") == 12 && member(d, q.optInt("objType"), q.optInt("objID")));
			return put(ok(), "list", map(ds, d -> coupon(object(d), d, uid)));
		}
		case "U.L.15": {
			JSONObject d = find("downloads", "downID", q.optInt("downID"));
			if (d == null || d.optInt("userID") != uid || d.optInt("downType") != 23)
				return fail(0, "团购券不存在");
			JSONObject g = object(d), r = put(ok(), "ctel", db.optString("ctel"));
			JSONObject m = nearest(dealShops(g), q.optDouble("lng", -1), q.optDouble("lat", -1), "lng", "lat");
			put(r, "info", put(deal(g, q), "id", d.optInt("downID"), "groupID", g.optInt("id"), "useTime", d.optString("useTime"), "state", state(d), "NO", no(d),
					"mDowns", count(all("downloads", x -> x.optInt("userID") == uid && x.optInt("downType") == 23 && x.optInt("coupID") == g.optInt("id") && state(x) == 0)),
					"stateIco", state(d)));
			return m == null ? r : put(r, "merInfo", shop(m, q));
		}
		case "L.2.1":
		case "L.2.2": {
			// a refusal of a scan (L.2.1) is code 66, whose msg the app adds to its failure text
			int no = id.equals("L.2.1") ? 66 : 0;
			JSONObject d = find("downloads", "downID", q.optInt("downID"));
			if (d == null || d.optInt("userID") != uid || d.optInt("downType") != num(q.optString("downType")))
				return fail(no, "券不存在");
			if (state(d) != 0)
				return fail(no, state(d) == 2 ? "该券已使用" : "该券已过期");
			List<JSONObject> shops = d.optInt("downType") == 23 ? dealShops(object(d)) : branches(find("merchants", "id", object(d).optInt("merID")));
			boolean match = false;
			for (JSONObject m : shops)
				match |= id.equals("L.2.2") ? m.optString("pwd").equals(q.optString("password")) : merchantCode(m.optInt("id")).equals(q.optString("barcode"));
			if (!match)
				return fail(no, id.equals("L.2.2") ? "商户密码错误" : "条码不匹配");
			put(d, "state", 2, "useTime", now());
			int left = count(all("downloads", x -> x.optInt("userID") == uid && x.optInt("coupID") == d.optInt("coupID") && x.optInt("downType") == d.optInt("downType") && state(x) == 0));
			return put(ok(), "mDowns", left, "stateIco", 2, "utime", d.optString("useTime"));
		}
		case "L.P.1": {
			JSONObject p = find("plays", "playID", q.optInt("playID"));
			if (p == null)
				return fail(0, "活动不存在");
			JSONObject c = find("coupons", "id", p.optInt("coupID")), m = find("merchants", "id", c.optInt("merID"));
			// state 1: this user has grabbed it already
			boolean got = !all("downloads", d -> d.optInt("userID") == uid && d.optInt("playID") == p.optInt("playID")).isEmpty();
			return put(ok(), "info", put(pick(p, "playID", "orgPrice", "price", "num", "startTime", "endTime"), "state", got ? 1 : 0, "objID", c.optInt("id"), "objType", 6,
					"title", c.optString("title"), "logo", logo(c), "merID", m.optInt("id"), "merName", m.optString("name"), "intro", m.optString("intro"),
					"details", c.optString("detail"), "now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "WP", c.optInt("WP"), "SP", c.optInt("SP")));
		}
		// unions
		case "M.U.1": {
			JSONObject u = find("unions", "id", q.optInt("unionID"));
			if (u == null)
				return fail(0, "联盟不存在");
			int uses = count(all("downloads", d -> d.optInt("userID") == uid && state(d) == 2 && d.optInt("downType") == 12
					&& find("merchants", "id", object(d).optInt("merID")).optInt("unionID") == u.optInt("id")));
			int least = u.optJSONArray("conditions").optJSONObject(0).optInt("condition");
			// 0 not collected, 1 collected, 2 may claim (enough uses), 3 claim sent (M.U.2)
			int state = user == null || !ids(user, "unions").contains(u.optInt("id")) ? 0
					: !all("awards", a -> a.optInt("userID") == uid && a.optInt("unionID") == u.optInt("id")).isEmpty() ? 3 : uses >= least ? 2 : 1;
			// a member (4 merchant, 5 brand): 1 when the user holds an unused coupon of it, 2 when only used ones, else 0
			return put(ok(), "name", u.optString("name"), "intro", u.optString("intro"), "state", state,
					"uses", uses, "list", map(list(u.optJSONArray("rewards")), w -> {
						List<JSONObject> held = all("downloads", d -> d.optInt("userID") == uid && d.optInt("downType") == 12 && member(d, w.optInt("type"), w.optInt("id")));
						return put(pick(w, "id", "name", "type", "tag", "data"), "logo", img("hot" + w.optInt("type") + "_" + w.optInt("id")),
								"state", !all(held, d -> state(d) == 0).isEmpty() ? 1 : !all(held, d -> state(d) == 2).isEmpty() ? 2 : 0);
					}), "list2", u.optJSONArray("conditions"));
		}
		case "L.1.4":
			if (user == null || find("unions", "id", q.optInt("objID")) == null)
				return fail(0, user == null ? "请先登录" : "联盟不存在");
			if (!ids(user, "unions").contains(q.optInt("objID")))
				arr(user, "unions").put(q.optInt("objID"));
			return ok();
		case "U.L.12":
			return user == null ? fail(0, "请先登录") : page(ok(), all("unions", u -> ids(user, "unions").contains(u.optInt("id"))), q,
					u -> put(pick(u, "id", "name", "intro"), "logo", img("union" + u.optInt("id"))));
		case "M.U.2": {
			JSONObject sms = find("smsCodes", "mobile", q.optString("mobile"));
			if (user == null || find("unions", "id", q.optInt("unionID")) == null || sms == null)
				return fail(0, sms == null ? "请先验证手机" : "申请失败");
			add("awards", put(pick(q, "unionID", "userID", "linkman", "mobile"), "time", now()));
			return ok();
		}
		// brands and group deals
		case "B.0.2": {
			JSONObject b = find("brands", "id", q.optInt("brandID"));
			if (b == null)
				return fail(0, "品牌不存在");
			List<JSONObject> ms = all("merchants", m -> m.optInt("brandID") == b.optInt("id"));
			int cpp = 0;
			for (JSONObject m : ms)
				cpp += m.optInt("CPP") / ms.size();
			return put(ok(), "brandName", b.optString("name"), "unionID", b.optInt("unionID"), "ico", b.optString("ico"), "CPP", cpp, "cats", name("categories", ms.get(0).optInt("catID")),
					"list", map(all("coupons", c -> find("merchants", "id", c.optInt("merID")).optInt("brandID") == b.optInt("id")), c -> product(c, uid)),
					"list2", map(all("cards", c -> find("merchants", "id", c.optInt("merID")).optInt("brandID") == b.optInt("id")), StubServer::card));
		}
		case "G.0.1": {
			List<JSONObject> gs = all("deals", g -> {
				List<JSONObject> ms = dealShops(g);
				return !ms.isEmpty() && ms.get(0).optInt("cityID") == city && (!q.has("areaID") || under("areas", g.optInt("areaID"), q.optInt("areaID")))
						&& (!q.has("catID") || under("categories", g.optInt("catID"), q.optInt("catID"))) && (!q.has("merID") || ids(g, "merIDs").contains(q.optInt("merID")));
			});
			// order 1: the nearest branch first; otherwise the most bought first
			double lng = q.optDouble("lng", -1), lat = q.optDouble("lat", -1);
			gs.sort(Comparator.comparingDouble(g -> {
				JSONObject n = nearest(dealShops(g), lng, lat, "lng", "lat");
				return q.optInt("order") == 1 ? dist(n.optDouble("lng"), n.optDouble("lat"), lng, lat) : -g.optInt("num");
			}));
			return page(put(ok(), "mode", 1), gs, q, g -> put(deal(g, q), "logo", img("deal" + g.optInt("id")), "sourceType", 0, "isWeb", g.optInt("isWeb")));
		}
		case "G.1.1": {
			JSONObject g = find("deals", "id", q.optInt("groupID"));
			if (g == null)
				return fail(0, "团购不存在");
			JSONObject m = nearest(dealShops(g), q.optDouble("lng", -1), q.optDouble("lat", -1), "lng", "lat"), r = put(ok(), "ctel", db.optString("ctel"));
			// a deal of several branches names no merchant (0): the app then lists its branches
			put(r, "info", put(deal(g, q), "merID", dealShops(g).size() == 1 ? m.optInt("id") : 0));
			return put(r, "info1", shop(m, q));
		}
		case "P.B.1": {
			// The app reads tradeNo before it looks at the code (32 shows msg).
			if (user == null)
				return put(fail(0, "请先登录"), "tradeNo", "");
			int type = q.optInt("objType"), n = q.optInt("objCount", 1), unit, left;
			String seller;
			JSONObject play = q.optInt("source") == 25 ? find("plays", "playID", q.optInt("sourceID")) : null;
			JSONObject o = type == 22 || type == 23 ? find("deals", "id", q.optInt("objID")) : find("coupons", "id", q.optInt("objID"));
			if (o == null || q.optInt("source") == 25 && play == null)
				return put(fail(0, "商品不存在"), "tradeNo", "");
			if (o.has("product")) {
				unit = o.optInt("price");
				left = o.optInt("num");
				seller = dealShops(o).get(0).optString("name");
			} else {
				unit = play != null ? play.optInt("price") : o.optInt("price");
				left = play != null ? play.optInt("num") : o.optInt("nums") == 0 ? n : o.optInt("nums") - o.optInt("downs");
				seller = find("merchants", "id", o.optInt("merID")).optString("name");
			}
			if (n < 1 || left < n)
				return put(fail(32, "库存不足"), "tradeNo", "");
			if (q.optInt("amount") != unit * n)
				return put(fail(32, "金额有误"), "tradeNo", "");
			String no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", arr("trades").length() + 1);
			add("trades", put(pick(q, "userID", "objID", "objType", "objCount", "amount", "source", "sourceID"), "tradeNo", no, "isPaid", 0));
			return put(ok(), "tradeNo", no, "seller", seller);
		}
		case "P.B.2": {
			JSONObject t = find("trades", "tradeNo", q.optString("tradeNo"));
			return t == null ? fail(0, "订单不存在") : put(ok(), "isPaid", t.optInt("isPaid"));
		}
		default:
			return fail(0, "未知接口 " + id);
		}
	}

	// ---- shapes of the replies ----

	private static JSONObject userInfo(JSONObject u, int cityID) {
		JSONObject c = find("cities", "id", cityID);
		if (c == null)
			c = find("cities", "id", u.optInt("cityID"));
		return put(ok(), "userID", u.optInt("userID"), "nickname", u.optString("nickname"), "handNo", u.optString("handNo"), "password", u.optString("password"),
				"cityID", c.optInt("id"), "cityName", c.optString("name"), "cityLng", c.optDouble("cityLng"), "cityLat", c.optDouble("cityLat"),
				"areaVer", 1, "catsVer", 1, "msgs", unread(u.optInt("userID")), "time", now(), "logout", false);
	}

	/** A merchant as both parseShops and the reflection mapper read it (discounts and discount alike). */
	private static JSONObject shop(JSONObject m, JSONObject q) {
		int id = m.optInt("id"), uid = q.optInt("userID");
		JSONObject user = find("users", "userID", uid);
		StringBuilder coupons = new StringBuilder(), cards = new StringBuilder();
		for (JSONObject c : all("coupons", c -> c.optInt("merID") == id))
			coupons.append(coupons.length() > 0 ? "," : "").append(c.optString("title"));
		for (JSONObject c : all("cards", c -> c.optInt("merID") == id))
			cards.append(cards.length() > 0 ? "," : "").append(c.optString("title"));
		List<JSONObject> deals = all("deals", g -> ids(g, "merIDs").contains(id));
		JSONObject r = pick(m, "id", "name", "brandID", "lat", "lng", "CPP", "unionID", "tel", "add", "intro", "recs", "cityID");
		put(r, "ico", img("mer" + id), "bgImg", img("merbg" + id), "g800Url", img("mer800_" + id), "area", name("areas", m.optInt("areaID")),
				"cats", name("categories", m.optInt("catID")), "coupons", coupons.toString(), "discounts", cards.toString(), "discount", cards.toString(),
				"isMenu", hasMenu(m) ? 1 : 0, "isCoup", coupons.length() > 0 ? 1 : 0, "isCard", cards.length() > 0 ? 1 : 0, "isGroup", deals.isEmpty() ? 0 : 1,
				"isUnion", m.optInt("unionID") > 0 ? 1 : 0, "isAtt", user != null && ids(user, "follows").contains(id) ? 1 : 0,
				"coupNum", count(all("coupons", c -> c.optInt("merID") == id)), "discNum", count(all("cards", c -> c.optInt("merID") == id)),
				"groupNum", deals.size(), "groupID", deals.isEmpty() ? 0 : deals.get(0).optInt("id"), "imgNum", count(all("photos", p -> p.optInt("merID") == id)),
				"commNum", count(all("comments", c -> c.optInt("merID") == id)), "ctel", db.optString("ctel"));
		double d = dist(m.optDouble("lng"), m.optDouble("lat"), q.optDouble("lng", -1), q.optDouble("lat", -1));
		return d < 0 ? r : put(r, "dist", (int) d, "dists", d < 1000 ? (int) d + "m" : String.format("%.1fkm", d / 1000));
	}

	/** Merchant lists: city, area and category (with their sub-entries), range; in the asked order, else nearest first when the request has a location. */
	private static JSONObject shops(JSONObject q, Predicate<JSONObject> also) {
		double lng = q.optDouble("lng", -1), lat = q.optDouble("lat", -1);
		List<JSONObject> ms = all("merchants", m -> (!q.has("cityID") || m.optInt("cityID") == q.optInt("cityID"))
				&& (!q.has("areaID") || under("areas", m.optInt("areaID"), q.optInt("areaID")))
				&& (!q.has("catID") || under("categories", m.optInt("catID"), q.optInt("catID")))
				&& (!q.has("range") || dist(m.optDouble("lng"), m.optDouble("lat"), lng, lat) <= q.optInt("range")) && also.test(m));
		// order 2 (popularity): most comments first; 7: merchants with coupons first; 6 and none: nearest first
		int order = q.optInt("order", 6);
		Comparator<JSONObject> first = Comparator.comparingInt(m -> order == 2 ? -count(all("comments", c -> c.optInt("merID") == m.optInt("id")))
				: order == 7 && all("coupons", c -> c.optInt("merID") == m.optInt("id")).isEmpty() ? 1 : 0);
		ms.sort(first.thenComparingDouble((JSONObject m) -> dist(m.optDouble("lng"), m.optDouble("lat"), lng, lat)).thenComparingInt(m -> m.optInt("id")));
		return page(put(ok(), "showUnionAtts", 0), ms, q, m -> shop(m, q));
	}

	private static JSONObject product(JSONObject c, int uid) {
		return put(pick(c, "id", "title", "tips", "detail", "timeHint", "isDated", "price", "munit", "saveHint", "nums", "downs", "viewNums", "SP", "WP", "isWeb", "webUrl"),
				"logo", logo(c), "showDown", c.optInt("isWeb") == 0 && c.optInt("isDated") == 0 ? 1 : 0,
				"mDowns", count(all("downloads", d -> d.optInt("userID") == uid && d.optInt("downType") == 12 && d.optInt("coupID") == c.optInt("id"))));
	}

	/** A coupon, or the user's download of it, with the CouponParser keys (CouponDetail's field types). */
	private static JSONObject coupon(JSONObject c, JSONObject d, int uid) {
		JSONObject m = find("merchants", "id", c.optInt("merID")), b = find("brands", "id", m.optInt("brandID"));
		boolean soldOut = c.optInt("nums") > 0 && c.optInt("downs") >= c.optInt("nums");
		JSONObject r = put(pick(c, "title", "tips", "detail", "timeHint", "isDated", "price", "munit", "saveHint", "showCheck", "SP", "WP", "downs", "viewNums"),
				"id", d == null ? c.optInt("id") : d.optInt("downID"), "coupID", c.optInt("id"), "merID", m.optInt("id"), "merName", m.optString("name"),
				"brandID", m.optInt("brandID"), "brandName", b == null ? "" : b.optString("name"), "unionID", m.optInt("unionID"), "logo", logo(c),
				"isDown", c.optInt("isDated") == 0 && !soldOut && c.optInt("isWeb") == 0 ? 1 : 0, "downTip", c.optInt("isDated") == 1 ? "该券已过期" : soldOut ? "券已领完" : "",
				"mDowns", count(all("downloads", x -> x.optInt("userID") == uid && x.optInt("downType") == 12 && x.optInt("coupID") == c.optInt("id") && state(x) == 0)));
		if (d == null)
			return put(r, "state", 0, "stateIco", 0, "stateHint", "", "NO", "", "tradeNo", "", "downTime", "", "useTime", "", "isPaid", 0);
		return put(r, "state", state(d), "stateIco", state(d), "stateHint", stateHint(d), "NO", no(d), "tradeNo", d.optString("tradeNo"),
				"downTime", d.optString("downTime"), "useTime", d.optString("useTime"), "isPaid", find("trades", "tradeNo", d.optString("tradeNo")) == null ? 0 : 1);
	}

	private static JSONObject deal(JSONObject g, JSONObject q) {
		List<JSONObject> ms = dealShops(g);
		JSONObject r = put(pick(g, "id", "product", "intro", "orgPrice", "price", "num", "details", "remind", "more", "startTime", "endTime", "timeHint", "WP", "SP"),
				"mer", ms.get(0).optString("name"), "merID", ms.get(0).optInt("id"), "logo2", img("deal2_" + g.optInt("id")), "wap", g.optString("wap"));
		JSONObject near = nearest(ms, q.optDouble("lng", -1), q.optDouble("lat", -1), "lng", "lat");
		double d = near == null ? -1 : dist(near.optDouble("lng"), near.optDouble("lat"), q.optDouble("lng", -1), q.optDouble("lat", -1));
		return d < 0 ? r : put(r, "dists", d < 1000 ? (int) d + "m" : String.format("%.1fkm", d / 1000));
	}

	private static JSONObject card(JSONObject c) {
		return put(pick(c, "id", "title", "detail", "detail2", "endTime", "endTime2", "carID"), "logo", "http://api.app.example/S.P.7/" + c.optInt("carID") + ".png");
	}

	private static JSONObject photo(JSONObject p) {
		JSONObject u = find("users", "userID", p.optInt("userID"));
		return put(pick(p, "id", "userID", "intro", "time"), "url", p.optString("url", img("photo" + p.optInt("id"))),
				"nickname", u == null ? "" : u.optString("nickname"), "handNo", u == null ? "" : u.optString("handNo"));
	}

	/** A city shows business districts (1) where its zones have districts under them. */
	private static int showBiz(int city) {
		return all("areas", a -> a.optInt("cityID") == city && a.optInt("pid") != 0).isEmpty() ? 0 : 1;
	}

	/** A merchant's comments, the newest first. */
	private static List<JSONObject> comments(int merID) {
		List<JSONObject> cs = all("comments", c -> c.optInt("merID") == merID);
		cs.sort(Comparator.comparingInt((JSONObject c) -> c.optInt("id")).reversed());
		return cs;
	}

	private static JSONObject comment(JSONObject c) {
		JSONObject u = find("users", "userID", c.optInt("userID"));
		return put(pick(c, "id", "userID", "star", "grade", "type", "content", "imgUrls", "voiceUrls", "merReply", "time"),
				"nickname", u == null ? "" : u.optString("nickname"), "handNo", u == null ? "" : u.optString("handNo"));
	}

	private static JSONArray dishes(int catID, JSONObject order) {
		return map(all("dishes", d -> d.optInt("catID") == catID && d.optInt("type") != 2), d -> {
			JSONObject r = dish(d, order);
			return d.optInt("type") == 1 ? put(r, "list", map(all("dishes", x -> x.optInt("pid") == d.optInt("id")), x -> dish(x, order))) : r;
		});
	}

	private static JSONObject dish(JSONObject d, JSONObject order) {
		JSONObject c = find("dishCats", "catID", d.optInt("catID")), p = find("dishes", "id", d.optInt("pid"));
		int n = 0;
		for (JSONObject it : order == null ? new ArrayList<JSONObject>() : list(order.optJSONArray("items")))
			n += it.optInt("id") == d.optInt("id") ? it.optInt("n") : 0;
		return put(pick(d, "id", "catID", "name", "price", "unit", "type", "isRec"), "catName", c.optString("catName"), "pid", d.optInt("pid"),
				"pname", p == null ? null : p.optString("name"), "imgUrl", img("dish" + d.optInt("id")), "imgUrl1", img("dishbig" + d.optInt("id")),
				"imgW", 120, "imgH", 90, "tips", "", "tip", 0, "noteType", 0, "myIndex", 0, "orderN", n);
	}

	private static JSONObject tree(List<JSONObject> flat, JSONObject q) {
		int pid = q.optInt("pid", 0);
		JSONObject r = ok(), parent = null;
		for (JSONObject x : flat)
			parent = x.optInt("id") == pid ? x : parent;
		if (parent != null)
			put(r, "pid", pid, "pname", parent.optString("name"));
		return put(r, "list", map(all(flat, x -> x.optInt("pid") == pid), x -> {
			JSONObject e = pick(x, "id", "pid", "name", "isH");
			return q.optInt("isTree") == 1 ? put(e, "list", map(all(flat, y -> y.optInt("pid") == x.optInt("id")), y -> pick(y, "id", "pid", "name", "isH"))) : e;
		}));
	}

	// ---- data helpers ----

	interface Fn {
		JSONObject apply(JSONObject x) throws Exception;
	}

	private static JSONObject ok() {
		return fail(1, "成功");
	}

	private static JSONObject fail(int code, String msg) {
		return put(new JSONObject(), "code", code, "msg", msg);
	}

	static JSONObject put(JSONObject o, Object... kv) {
		try {
			for (int i = 0; i < kv.length; i += 2)
				o.put((String) kv[i], kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	private static JSONObject pick(JSONObject o, String... keys) {
		JSONObject r = new JSONObject();
		for (String k : keys)
			if (o.has(k))
				put(r, k, o.opt(k));
		return r;
	}

	private static JSONArray arr(String key) {
		return arr(db, key);
	}

	private static JSONArray arr(JSONObject o, String key) {
		if (o.optJSONArray(key) == null)
			put(o, key, new JSONArray());
		return o.optJSONArray(key);
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> r = new ArrayList<>();
		for (int i = 0; i < a.length(); i++)
			r.add(a.optJSONObject(i));
		return r;
	}

	private static List<JSONObject> all(String key, Predicate<JSONObject> p) {
		return all(list(arr(key)), p);
	}

	private static List<JSONObject> all(List<JSONObject> from, Predicate<JSONObject> p) {
		List<JSONObject> r = new ArrayList<>();
		for (JSONObject o : from)
			if (p.test(o))
				r.add(o);
		return r;
	}

	private static JSONObject find(String key, String field, Object value) {
		for (JSONObject o : list(arr(key)))
			if (String.valueOf(value).equals(o.optString(field)))
				return o;
		return null;
	}

	private static JSONObject add(String key, JSONObject o) {
		arr(key).put(o);
		return o;
	}

	private static void remove(String key, JSONObject o) {
		JSONArray a = arr(key);
		for (int i = a.length() - 1; i >= 0; i--)
			if (a.opt(i) == o)
				a.remove(i);
	}

	private static int nextId(String key, String field) {
		int max = 0;
		for (JSONObject o : list(arr(key)))
			max = Math.max(max, o.optInt(field));
		return max + 1;
	}

	private static JSONArray map(List<JSONObject> from, Fn f) {
		JSONArray a = new JSONArray();
		try {
			for (JSONObject o : from)
				a.put(f.apply(o));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return a;
	}

	/** Paging: start is the number of the first record (the screens send 1, 21, 41...; 0 counts as 1). */
	private static JSONObject page(JSONObject r, List<JSONObject> rows, JSONObject q, Fn f) {
		int from = Math.max(q.optInt("start", 1) - 1, 0), n = q.optInt("rows", 20);
		return put(r, "total", rows.size(), "list", map(rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size())), f));
	}

	private static JSONObject listed(JSONArray a) {
		return put(ok(), "total", a.length(), "ctel", db.optString("ctel"), "list", a);
	}

	private static List<Integer> ints(JSONArray a) {
		List<Integer> r = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			r.add(a.optInt(i));
		return r;
	}

	private static List<Integer> ids(JSONObject o, String key) {
		return ints(o.optJSONArray(key));
	}

	private static int count(List<?> l) {
		return l.size();
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\.\\w+$", ""));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** True when entry id of the tree (areas or categories) is top or lies below it. */
	private static boolean under(String key, int id, int top) {
		for (JSONObject o = find(key, "id", id); o != null; o = find(key, "id", o.optInt("pid")))
			if (o.optInt("id") == top)
				return true;
		return false;
	}

	private static String name(String key, int id) {
		JSONObject o = find(key, "id", id);
		return o == null ? "" : o.optString("name");
	}

	private static boolean hasMenu(JSONObject m) {
		return find("dishCats", "merID", m.optInt("id")) != null;
	}

	private static JSONObject openOrder(int uid, int merID) {
		for (JSONObject o : all("orders", o -> o.optInt("userID") == uid && o.optInt("merID") == merID))
			return o;
		return null;
	}

	private static List<JSONObject> branches(JSONObject m) {
		return all("merchants", x -> x == m || m.optInt("brandID") != 0 && x.optInt("brandID") == m.optInt("brandID"));
	}

	private static List<JSONObject> dealShops(JSONObject g) {
		return all("merchants", m -> ids(g, "merIDs").contains(m.optInt("id")));
	}

	/** Distance in metres, or -1 when the request has no location (-1 or 0). */
	private static double dist(double lng1, double lat1, double lng2, double lat2) {
		if (lng2 <= 0 || lat2 <= 0 || Double.isNaN(lng2) || Double.isNaN(lat2))
			return -1;
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static JSONObject nearest(List<JSONObject> from, double lng, double lat, String lngKey, String latKey) {
		JSONObject best = null;
		for (JSONObject o : from)
			if (best == null || dist(o.optDouble(lngKey), o.optDouble(latKey), lng, lat) < dist(best.optDouble(lngKey), best.optDouble(latKey), lng, lat))
				best = o;
		return best;
	}

	private static String img(String name) {
		return HOST + "img/" + name + ".png";
	}

	private static String logo(JSONObject c) {
		return img("coup" + c.optInt("id")) + "," + img("coupb" + c.optInt("id"));
	}

	private static String money(double yuan) {
		return yuan == Math.floor(yuan) ? String.valueOf((long) yuan) : String.format("%.2f", yuan);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static JSONArray tokens(JSONObject u) {
		return map(list(u.optJSONArray("tokens")), t -> put(pick(t, "site", "account", "token", "rtoken", "attachTime"), "outtime", t.optInt("outtime")));
	}

	private static int unread(int uid) {
		return count(all("messages", m -> m.optInt("userID") == uid && m.optInt("received") == 0));
	}

	private static String nextHandNo() {
		long max = 10000000;
		for (JSONObject u : list(arr("users")))
			max = Math.max(max, Long.parseLong(u.optString("handNo")));
		return String.valueOf(max + 1);
	}

	private static JSONObject newUser(String handNo, String pwd, String nickname, String duid) {
		return add("users", put(new JSONObject(), "userID", nextId("users", "userID"), "handNo", handNo, "password", pwd, "nickname", nickname, "sex", 0,
				"sign", "", "birthday", "", "qq", "", "mobile", "", "email", "", "add", "", "corp", "", "school", "", "conchs", 0,
				"cityID", arr("cities").optJSONObject(0).optInt("id"), "DUID", duid, "regTime", now(), "follows", new JSONArray(), "unions", new JSONArray(), "tokens", new JSONArray()));
	}

	/** Login sends handNo and password as standard Base64 of their UTF-8 bytes (util.Encoder). */
	private static String decode(String s) {
		try {
			return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	private static JSONObject addDownload(int uid, int downType, int objID, String tradeNo) {
		if (downType == 12) {
			JSONObject c = find("coupons", "id", objID);
			put(c, "downs", c.optInt("downs") + 1);
		} else {
			JSONObject g = find("deals", "id", objID);
			put(g, "num", g.optInt("num") - 1);
		}
		// a free download gets its own trade number, by which the app opens it
		int downID = nextId("downloads", "downID");
		return add("downloads", put(new JSONObject(), "downID", downID, "userID", uid, "coupID", objID, "downType", downType,
				"tradeNo", tradeNo.isEmpty() ? "D" + String.format("%09d", downID) : tradeNo, "state", 0, "downTime", now(), "useTime", ""));
	}

	/** True when the coupon of download d is of the union (objType 21), brand (5) or else merchant objID. */
	private static boolean member(JSONObject d, int objType, int objID) {
		JSONObject m = find("merchants", "id", object(d).optInt("merID"));
		return (objType == 21 ? m.optInt("unionID") : objType == 5 ? m.optInt("brandID") : m.optInt("id")) == objID;
	}

	/** The coupon (downType 12) or group deal (23) of a download. */
	private static JSONObject object(JSONObject d) {
		return find(d.optInt("downType") == 23 ? "deals" : "coupons", "id", d.optInt("coupID"));
	}

	private static String merName(JSONObject d) {
		JSONObject o = object(d);
		return d.optInt("downType") == 23 ? dealShops(o).get(0).optString("name") : find("merchants", "id", o.optInt("merID")).optString("name");
	}

	/** 0 unused, 2 used, 3 expired. */
	private static int state(JSONObject d) {
		return d.optInt("state") == 0 && object(d).optInt("isDated") == 1 ? 3 : d.optInt("state");
	}

	private static String stateHint(JSONObject d) {
		return state(d) == 2 ? "已使用 " + d.optString("useTime") : state(d) == 3 ? "已过期" : "未使用";
	}

	private static String no(JSONObject d) {
		return String.format("%08d", d.optInt("downID") * 7919 % 100000000);
	}

	private static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
			b.append(String.format("%02x", x & 0xFF));
		return b.toString();
	}
}
