/*
 * Stand-in for the app's backend, which can't be had here: the app server (every route that
 * ApiClient calls, in the `s` query parameter of /index.php), its STS endpoint
 * (/oss/front/getSTS.action) and the object storage (uploads in, files out by URL). One process
 * on the JDK's own HTTP server, state in memory, reference data from data.json beside this file.
 * The app is pointed at it with the setting yxt.server=host:port.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

	/** A stored object: its bytes and its type. */
	static class StoredFile {
		final byte[] bytes;
		final String contentType;

		StoredFile(byte[] bytes, String contentType) {
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	/** Temporary credentials that the STS endpoint handed out. */
	static class StsToken {
		final String secret;
		final String securityToken;
		final long expiresAt;

		StsToken(String secret, String securityToken, long expiresAt) {
			this.secret = secret;
			this.securityToken = securityToken;
			this.expiresAt = expiresAt;
		}
	}

	/** Objects by "bucket/key", and each one's place in the order of uploads. */
	final Map<String, StoredFile> storage = new ConcurrentHashMap<String, StoredFile>();
	final Map<String, Long> uploadOrder = new ConcurrentHashMap<String, Long>();
	private long uploads;
	private final Map<String, StsToken> tokens = new ConcurrentHashMap<String, StsToken>();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	final Api api;

	private Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		api = new Api(this);
		server.createContext("/index.php", this::handleApi);
		server.createContext("/oss/front/getSTS.action", this::handleSts);
		server.createContext("/", this::handleStorage);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Starts the stand-in on the loopback address; port 0 takes a free one. */
	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The value for the setting yxt.server. */
	public String address() {
		return "127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last code generateCode made for this phone (what an SMS would have carried). */
	public String smsCode(String phone) {
		return api.smsCode(phone);
	}

	/**
	 * Stands in for the parents' app: a parent puts a child into a class by its code. Returns the
	 * child's id.
	 */
	public long addBaby(String classCode, String babyName, String relationShip, String parentPhone) {
		return api.addBaby(classCode, babyName, relationShip, parentPhone);
	}

	/** Stands in for the parents' app: a child's parent reads a notice. */
	public void readNotice(long noticeId, long babyId) {
		api.readNotice(noticeId, babyId);
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	public static void main(String[] args) throws IOException {
		Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		log("listening on http://" + backend.address() + " ; run the app with -Dyxt.server="
				+ backend.address());
		try {
			Thread.currentThread().join();
		} catch (InterruptedException e) {
			backend.stop();
		}
	}

	// ---- app server: POST /index.php?s=/Admin/<module>/<method>.html, form fields, JSON answer

	private static final Pattern ROUTE = Pattern.compile("/Admin/(\\w+)/(\\w+)\\.html");

	private void handleApi(HttpExchange ex) throws IOException {
		try {
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			Matcher m = ROUTE.matcher(query.getOrDefault("s", ""));
			if (!m.matches()) {
				send(ex, 404, "text/plain", "no such route".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
			String session = cookie(ex, "PHPSESSID");
			Api.Call call = new Api.Call(m.group(1), m.group(2), form, session, baseUrl(ex));
			JsonObject answer = api.handle(call);
			if (call.newSession != null) {
				ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + call.newSession + "; Path=/");
			}
			send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---- STS: GET ?type=<account> gives temporary credentials for the storage, valid one hour

	private void handleSts(HttpExchange ex) throws IOException {
		String keyId = "STS." + randomHex(8);
		StsToken token = new StsToken(randomHex(16), randomHex(32), System.currentTimeMillis() / 1000 + 3600);
		tokens.put(keyId, token);
		JsonObject json = new JsonObject();
		json.addProperty("AccessKeyId", keyId);
		json.addProperty("AccessKeySecret", token.secret);
		json.addProperty("SecurityToken", token.securityToken);
		json.addProperty("Expiration", token.expiresAt);
		send(ex, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- storage: POST /<bucket> as a form (key, OSSAccessKeyId, x-oss-security-token, file);
	// GET /<bucket>/<key>, with Range

	private void handleStorage(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		if ("POST".equals(ex.getRequestMethod())) {
			upload(ex, path);
			return;
		}
		StoredFile file = storage.get(path);
		if (file == null) {
			// A missing object gets a plain-text body here. OSS instead answers 404 with an XML
			// error document whose Code element is NoSuchKey, and it reports its other errors,
			// such as the InvalidArgument and InvalidAccessKeyId answers in upload, in the same
			// XML form.
			send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
		if (m == null || !m.matches()) {
			ex.getResponseHeaders().add("Accept-Ranges", "bytes");
			send(ex, 200, file.contentType, file.bytes);
			return;
		}
		int from = Integer.parseInt(m.group(1));
		int to = m.group(2).isEmpty() ? file.bytes.length - 1 : Math.min(Integer.parseInt(m.group(2)), file.bytes.length - 1);
		if (from >= file.bytes.length || from > to) {
			send(ex, 416, "text/plain", new byte[0]);
			return;
		}
		byte[] part = new byte[to - from + 1];
		System.arraycopy(file.bytes, from, part, 0, part.length);
		ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + file.bytes.length);
		send(ex, 206, file.contentType, part);
	}

	private void upload(HttpExchange ex, String bucket) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher b = type == null ? null : Pattern.compile("multipart/form-data;\\s*boundary=(\\S+)").matcher(type);
		if (bucket.isEmpty() || bucket.contains("/") || b == null || !b.find()) {
			send(ex, 400, "text/plain", "InvalidArgument".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> fields = new HashMap<String, String>();
		byte[] fileBytes = null;
		String fileType = "application/octet-stream";
		for (Part part : Part.split(readAll(ex.getRequestBody()), b.group(1))) {
			if (part.fileName == null) {
				fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
			} else if ("file".equals(part.name)) {
				fileBytes = part.content;
				if (part.contentType != null)
					fileType = part.contentType;
			}
		}
		// Only the temporary key id, its security token and its expiry are checked here. Alibaba
		// Cloud OSS also requires the policy and signature fields in a form upload and verifies
		// the signature against the key's secret. This stub never reads either field, so it
		// accepts an upload whose signature is wrong or missing.
		StsToken token = tokens.get(fields.getOrDefault("OSSAccessKeyId", ""));
		if (token == null || !token.securityToken.equals(fields.get("x-oss-security-token"))
				|| token.expiresAt < System.currentTimeMillis() / 1000) {
			send(ex, 403, "text/plain", "InvalidAccessKeyId".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String key = fields.getOrDefault("key", "");
		if (key.isEmpty() || fileBytes == null) {
			send(ex, 400, "text/plain", "InvalidArgument".getBytes(StandardCharsets.UTF_8));
			return;
		}
		put(bucket + "/" + key, fileBytes, fileType);
		send(ex, 204, "text/plain", null);
	}

	synchronized void put(String object, byte[] bytes, String contentType) {
		storage.put(object, new StoredFile(bytes, contentType));
		uploadOrder.put(object, ++uploads);
	}

	/** The address the storage serves this object at ("bucket/key"). */
	static String fileUrl(String baseUrl, String object) {
		StringBuilder url = new StringBuilder(baseUrl);
		for (String segment : object.split("/")) {
			try {
				url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return url.toString();
	}

	// ---- plumbing

	private static String baseUrl(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
	}

	private static String cookie(HttpExchange ex, String name) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.<String>emptyList())) {
			for (String pair : header.split(";")) {
				String[] kv = pair.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(name))
					return kv[1];
			}
		}
		return null;
	}

	static Map<String, String> parseForm(String encoded) {
		Map<String, String> map = new HashMap<String, String>();
		if (encoded == null || encoded.isEmpty())
			return map;
		for (String pair : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (body != null && body.length > 0)
				out.write(body);
		}
	}

	private String randomHex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b)
			s.append(String.format("%02x", x));
		return s.toString();
	}

	/** One part of a multipart/form-data body. */
	static class Part {
		String name;
		String fileName;
		String contentType;
		byte[] content;

		static java.util.List<Part> split(byte[] body, String boundary) {
			java.util.List<Part> parts = new java.util.ArrayList<Part>();
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, delimiter, 0);
			while (start >= 0) {
				int headersFrom = start + delimiter.length + 2; // past CRLF
				int next = indexOf(body, delimiter, headersFrom);
				if (next < 0)
					break;
				int headersTo = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
				if (headersTo < 0 || headersTo > next)
					break;
				Part part = new Part();
				for (String header : new String(body, headersFrom, headersTo - headersFrom, StandardCharsets.UTF_8).split("\r\n")) {
					String lower = header.toLowerCase();
					if (lower.startsWith("content-disposition:")) {
						part.name = attribute(header, "name");
						part.fileName = attribute(header, "filename");
					} else if (lower.startsWith("content-type:")) {
						part.contentType = header.substring(header.indexOf(':') + 1).trim();
					}
				}
				int contentFrom = headersTo + 4;
				int contentTo = next - 2; // before CRLF
				part.content = new byte[Math.max(0, contentTo - contentFrom)];
				System.arraycopy(body, contentFrom, part.content, 0, part.content.length);
				parts.add(part);
				start = next;
			}
			return parts;
		}

		private static String attribute(String header, String name) {
			Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
			return m.find() ? m.group(1) : null;
		}

		private static int indexOf(byte[] hay, byte[] needle, int from) {
			outer:
			for (int i = from; i <= hay.length - needle.length; i++) {
				for (int j = 0; j < needle.length; j++) {
					if (hay[i + j] != needle[j])
						continue outer;
				}
				return i;
			}
			return -1;
		}
	}
}
