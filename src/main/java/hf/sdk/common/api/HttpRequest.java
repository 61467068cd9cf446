/*
 * Blocking form POST over HttpURLConnection: the map becomes a UTF-8 urlencoded body, and the
 * response body is read as UTF-8 and returned. Every failure, including a status other than 200,
 * is caught, mapped to an HttpErrorType by exception class, logged and turned into null.
 */
package hf.sdk.common.api;

import hf.sdk.common.utils.http.HttpErrorType;
import hf.sdk.common.utils.http.HttpMode;
import hf.sdk.common.utils.misc.FLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequest {

	/**
	 * Milliseconds, used for both connect and read, so a silent server can hold the caller about
	 * 10 s per phase.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Sends the params form-encoded (null values left out) and returns the response body, or null
	 * when the request fails; the failure is logged with its HttpErrorType.
	 */
	public static String post(String url, Map<String, String> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The whole pair is skipped, so {a=1, b=null} sends just a=1.
				if (entry.getValue() == null) {
					continue;
				}
				// A separator is added only after a written pair, so skipped nulls leave no stray
				// ampersand.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(HttpMode.Post.toString());
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();

			// Even other 2xx codes become an IOException here and are reported as HTTP_ERR_IO.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("answered " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				result.write(buffer, 0, n);
			}
			in.close();
			return new String(result.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// SocketTimeoutException, MalformedURLException and SocketException all extend
			// IOException, so they must be tested before it; a null params map throws
			// NullPointerException and lands in HTTP_ERR_OTHERS.
			HttpErrorType errorType = e instanceof SocketTimeoutException ? HttpErrorType.HTTP_ERR_TIMEOUT
					: e instanceof MalformedURLException ? HttpErrorType.HTTP_ERR_URL
					: e instanceof SocketException ? HttpErrorType.HTTP_ERR_SOCKET
					: e instanceof IOException ? HttpErrorType.HTTP_ERR_IO
					: HttpErrorType.HTTP_ERR_OTHERS;
			FLogger.e("hf_sdk", HttpMode.Post + " " + url + " failed, " + errorType + "(" + errorType.getCode() + "): " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
