/*
 * Sends one blocking POST and returns the body; it must not run on the UI thread.
 */
package pl.obmevik.codziennik.logic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP(S) POST for the calls that run off the UI thread.
 */
public class SSLAdapter {

	/**
	 * POSTs body and returns the answer as UTF-8 text; throws on a failed connection or an
	 * answer other than 2xx.
	 */
	public static String postRequest(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 15 seconds each for connecting and for every read, so a silent server ends in a
			// SocketTimeoutException.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			// Only 200 to 299 passes; any other code becomes an IOException with the code and url,
			// and the body is not read.
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} finally {
			// In finally, so the connection is released on success and on every exception.
			connection.disconnect();
		}
	}
}
