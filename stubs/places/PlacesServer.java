/*
 * Replacement for Google's Places Details web service (not to be had here): a small HTTP server
 * that answers /maps/api/place/details/json?placeid=...&key=... from the places put into it, in
 * the service's JSON (status; result with name, vicinity, formatted_phone_number,
 * geometry.location). The key is taken as it comes. The app reaches it through the JVM's proxy
 * setting (see proxyTo).
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlacesServer implements HttpHandler {

	private final HttpServer server;
	private final Map<String, JSONObject> places = new ConcurrentHashMap<String, JSONObject>();

	public PlacesServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/maps/api/place/details/json", this);
		server.start();
	}

	/** Points every plain HTTP request of this JVM at the server. */
	public void proxyTo() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
	}

	public void stop() {
		server.stop(0);
	}

	/** Holds a place; the service answers its details from then on. */
	public void put(String placeId, String name, String vicinity, String phone, double lat, double lng) throws JSONException {
		JSONObject location = new JSONObject().put("lat", lat).put("lng", lng);
		places.put(placeId, new JSONObject().put("place_id", placeId).put("name", name).put("vicinity", vicinity)
				.put("formatted_phone_number", phone).put("geometry", new JSONObject().put("location", location)));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String placeId = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("placeid="))
				placeId = URLDecoder.decode(pair.substring(8), "UTF-8");
		}
		JSONObject answer = new JSONObject();
		try {
			if (placeId == null)
				answer.put("status", "INVALID_REQUEST");
			else if (!places.containsKey(placeId))
				answer.put("status", "NOT_FOUND");
			else
				answer.put("status", "OK").put("result", places.get(placeId));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}
}
