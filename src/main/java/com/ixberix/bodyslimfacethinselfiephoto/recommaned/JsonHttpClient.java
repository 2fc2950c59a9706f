/*
 * Builds one URL-encoded query from the pairs and sends it either in the URL or in a form body,
 * depending on the method. It then reads the whole answer as a single string and parses it. Any
 * exception along the way, including one from a null params list, is logged with the final URL and
 * turned into an empty JSONObject, so callers never receive null.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

public class JsonHttpClient {

	/**
	 * Sends the parameters as a query string (GET) or a form body (POST) and returns the JSON object
	 * that the server answered; an empty one when the request fails or the answer is no JSON object.
	 */
	public JSONObject request(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				// Each name and value is encoded separately, so the pairs ("q","a b") and
				// ("id","5") give q=a+b&id=5.
				query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			// Only the exact string "POST" sends a body; every other method gets the query
			// appended to the URL.
			boolean post = "POST".equals(method);
			if (!post && query.length() > 0) {
				url += "?" + query;
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			if (post) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// The body must be written before getInputStream, which sends the request and
				// waits for the answer.
				try (OutputStream out = connection.getOutputStream()) {
					out.write(query.toString().getBytes("UTF-8"));
				}
			}
			try (InputStream in = connection.getInputStream()) {
				// The \A delimiter makes the whole stream one token. An empty body makes next()
				// throw and ends in the catch below, and so does an error status, for which
				// getInputStream throws.
				return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			}
		} catch (Exception e) {
			Log.e("JsonHttpClient", "No JSON object from " + url, e);
			return new JSONObject();
		}
	}
}
