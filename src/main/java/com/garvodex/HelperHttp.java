package com.garvodex;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

/**
 * Blocking HTTP helper for the job board API. Every caller runs it inside doInBackground and treats
 * a null reply as failure.
 */
public class HelperHttp {
	/**
	 * Root of the job board server, ending in "/". A run or test can point it elsewhere with the
	 * system property garvodex.server.
	 */
	public static final String SERVER = System.getProperty("garvodex.server", "https://www.jobboard.example/");

	/**
	 * Posts the table's pairs as an application/x-www-form-urlencoded body (keys and values
	 * URL-encoded as UTF-8) to url as given, so any query already in url is kept. Returns the
	 * reply body, or null on any failure, including an error status.
	 */
	public static String getJSONResponseFromURL(String url, Hashtable<String, String> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				form.append('=');
				form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();

			// getInputStream throws for a status of 400 or above, which ends in the catch below.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder reply = new StringBuilder();
			char[] buffer = new char[4096];
			int n;
			while ((n = reader.read(buffer)) != -1) {
				reply.append(buffer, 0, n);
			}
			reader.close();
			return reply.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
