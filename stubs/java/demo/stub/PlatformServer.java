package demo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import hf.sdk.common.abs.ComConstants;
import hf.sdk.common.utils.encode.MD5Provider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the platform's user server (/polyUserInfo) and pay server (/sign), over HTTPS on
 * 127.0.0.1 at the ports of ComConstants, with the JVM's default key store (javax.net.ssl.keyStore).
 * It checks each request's sign with the game's appkey and answers with values it computes, or a
 * refusal when the sign is wrong.
 */
public class PlatformServer {

	/** Each order request's params as they arrived. */
	public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Each role report's params as they arrived. */
	public final List<Map<String, String>> roleReports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final String appKey;

	private final AtomicInteger orderCount = new AtomicInteger();

	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	private PlatformServer(String appKey) {
		this.appKey = appKey;
	}

	public static PlatformServer start(String appKey) throws IOException {
		PlatformServer platform = new PlatformServer(appKey);
		platform.listen(ComConstants.BASE_USER, "/polyUserInfo");
		platform.listen(ComConstants.BASE_PAY, "/sign");
		return platform;
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
	}

	private void listen(String base, String path) throws IOException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", new URL(base).getPort()), 0);
		try {
			server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		server.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					Map<String, String> params = read(exchange);
					answer(exchange, "/sign".equals(exchange.getHttpContext().getPath()) ? order(params) : roleReport(params));
				} catch (JSONException e) {
					throw new IOException(e);
				}
			}
		});
		server.start();
		servers.add(server);
	}

	/** Order: sign over gameId|userId|roleId|serverId|channel|srcType|money|appkey. */
	private JSONObject order(Map<String, String> params) throws JSONException {
		orders.add(params);
		JSONObject answer = new JSONObject();
		String preSign = params.get("gameId") + "|" + params.get("userId") + "|" + params.get("roleId") + "|"
				+ params.get("serverId") + "|" + params.get("channel") + "|" + params.get("srcType") + "|"
				+ params.get("money") + "|" + appKey;
		if (!MD5Provider.md5string(preSign).equals(params.get("sign"))) {
			return answer.put("status", 1).put("msg", "sign error").put("extend", "");
		}
		String orderId = params.get("gameId") + String.format("%08d", orderCount.incrementAndGet());
		String openId = MD5Provider.md5string(params.get("channel")).substring(0, 16);
		String extend = params.containsKey("privateField") ? params.get("privateField") : "";
		return answer.put("status", 0).put("msg", orderId + "@" + openId).put("extend", extend);
	}

	/** Role report: sign over its key names and values, appkey last. */
	private JSONObject roleReport(Map<String, String> params) throws JSONException {
		roleReports.add(params);
		JSONObject answer = new JSONObject();
		String preSign = "user_id" + params.get("user_id") + "|role_id" + params.get("role_id") + "|zone_id"
				+ params.get("zone_id") + "|channel" + params.get("channel") + "|data_type"
				+ params.get("data_type") + "|appkey" + appKey;
		if (!MD5Provider.md5string(preSign).equals(params.get("sign"))) {
			return answer.put("code", "HF_SC_001").put("msg", "sign error");
		}
		return answer.put("code", "HF_SC_000").put("userId", params.get("user_id"));
	}

	private static Map<String, String> read(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static void answer(HttpExchange exchange, JSONObject answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
