/*
 * Opens one HttpURLConnection per call, writes a form body for a POST, and reads the whole
 * response as UTF-8 text. The finally block disconnects on every path. Connection and read errors
 * are thrown to the caller, and the tasks that call this catch them.
 */
package com.jalrinor.luckofirish.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Makes HTTP calls to the players' server and returns the answer's body.
 */
public class ServiceHandler {

	public static final int GET = 1;
	public static final int POST = 2;

	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Makes a call with no parameters.
	 * 
	 * @param url
	 * @param method
	 *            GET (1) or POST (2)
	 */
	public String makeServiceCall(String url, int method) throws IOException {
		return makeServiceCall(url, method, null);
	}

	/**
	 * Makes a call; a POST sends the parameters form encoded.
	 */
	public String makeServiceCall(String url, int method,
			Map<String, String> params) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			if (method == POST) {
				StringBuilder body = new StringBuilder();
				if (params != null) {
					for (Map.Entry<String, String> param : params.entrySet()) {
						// An ampersand goes before every pair but the first, so name=a and
						// score=50 give name=a&score=50.
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(param.getKey(), "UTF-8"))
								.append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
				}
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// For status 400 and above the body is read from the error stream, so a server error
			// body comes back as text that callers can parse, instead of the exception
			// getInputStream would throw.
			InputStream in = connection.getResponseCode() >= 400 ? connection
					.getErrorStream() : connection.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so a multi-line body comes back joined into one
				// line.
				response.append(line);
			}
			reader.close();
			return response.toString();
		} finally {
			connection.disconnect();
		}
	}
}
