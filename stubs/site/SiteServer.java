/*
 * Replacement for the app's web site (not to be had here): a small HTTP server that serves the
 * files of a content folder by URL path, whatever the host, and stores what is posted to
 * add_post.php. The app reaches it through the JVM's proxy setting (see proxyTo).
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SiteServer implements HttpHandler {

	private final File content;
	private final HttpServer server;
	private final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public SiteServer(File content) throws IOException {
		this.content = content;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Points every plain HTTP request of this JVM at the server. */
	public void proxyTo() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		System.setProperty("http.nonProxyHosts", "");
	}

	public void stop() {
		server.stop(0);
	}

	/** The forms posted to add_post.php, in the order they came. */
	public List<Map<String, String>> getPosts() {
		return posts;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			if (path.endsWith("/add_post.php") && exchange.getRequestMethod().equals("POST")) {
				Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"));
				posts.add(form);
				answer(exchange, 200, ("{\"record_success\":1,\"record_id\":" + (1000 + posts.size()) + "}").getBytes("UTF-8"));
				return;
			}
			File file = new File(content, path);
			if (file.isDirectory()) {
				file = new File(file, "index.html");
			}
			if (!file.getCanonicalPath().startsWith(content.getCanonicalPath()) || !file.isFile()) {
				answer(exchange, 404, "Not found".getBytes("UTF-8"));
				return;
			}
			answer(exchange, 200, Files.readAllBytes(file.toPath()));
		} finally {
			exchange.close();
		}
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}
}
