/*
 * makeHttpRequest form-encodes the parameters through encode. For GET it appends them to the URL;
 * for POST it writes them as the body. It then reads the whole answer as UTF-8 and parses it as
 * one JSONObject. Errors are printed and swallowed, so callers such as VersionAsyncClass,
 * ImagesJson and PlacesService see a failure only as missing keys.
 */
package com.jalviro.nashikcityapp.parser;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a GET or POST request with form parameters and parses the answer as a JSON object.
 */
public class JSONParser {

	public JSONParser() {
	}

	/**
	 * Never returns null: a failed request or an answer that is no JSON object gives an empty
	 * object.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			String query = encode(params);
			// Only GET with at least one parameter changes the URL, so an empty list leaves
			// "a.php" as it is rather than "a.php?".
			if (method.equals("GET") && query.length() > 0)
				url += "?" + query;
			connection = (HttpURLConnection) new URL(url).openConnection();
			// 15 seconds each for connecting and for reading; a timeout arrives as an IOException
			// and ends in the empty object.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// A method other than "GET" or "POST" sends no parameters at all.
			if (method.equals("POST")) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = connection.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			// HttpURLConnection's getInputStream throws IOException for an error status such as
			// 404, so an error page is never parsed.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
			// A top-level JSON array or plain text throws JSONException here and ends in the empty
			// object below.
			return new JSONObject(sb.toString());
		} catch (IOException e) {
			System.out.println("JSONParser: " + e.getMessage());
		} catch (JSONException e) {
			System.out.println("JSONParser: " + e.getMessage());
		} finally {
			// Runs after the return above as well, so the connection is released on success and on
			// failure.
			if (connection != null)
				connection.disconnect();
		}
		return new JSONObject();
	}

	private static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				// Pairs are joined with & and both sides are form-encoded, e.g. ("q","a b") and
				// ("k","x&y") give "q=a+b&k=x%26y".
				if (sb.length() > 0)
					sb.append("&");
				sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
