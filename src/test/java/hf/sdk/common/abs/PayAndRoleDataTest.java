/*
 * End-to-end Robolectric tests of pay and role data reporting: each test starts PlatformServer
 * with an app key, builds GameActivity so that init and login run, calls HfCommonSdk, and then
 * runs the main looper with idleUntil until callbacks or log lines appear. They check what the
 * server received, what the channel module recorded and which lines the game printed.
 */
package hf.sdk.common.abs;

import static hf.sdk.TestSupport.channel;
import static hf.sdk.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import demo.game.GameActivity;
import demo.stub.PlatformServer;
import hf.sdk.TestSupport;
import hf.sdk.common.api.HttpRequest;
import hf.sdk.common.utils.misc.ManifestUtil;
import hf.sdk.shell.proxy.HfCommonSdk;
import hf.sdk.shell.proxy.HfPayParams;
import hf.sdk.shell.proxy.HfUserExtraData;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayAndRoleDataTest {

	/**
	 * Read from hf_appkey meta-data so the server shares the SDK's key; aRefusedOrderFailsThePay
	 * starts the server with another key instead.
	 */
	private final String appKey = ManifestUtil.getMetaString(RuntimeEnvironment.getApplication(), "hf_appkey");

	private PlatformServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		TestSupport.resetSdk();
	}

	/**
	 * A fresh object per call, since the SDK writes hfUid and hfOrder into it; productDesc and
	 * giftId stay null.
	 */
	private static HfPayParams payParams() {
		HfPayParams params = new HfPayParams();
		params.setRoleId("r1");
		params.setRoleName("勇者");
		params.setServerId(5);
		params.setTotalPrice(600);
		params.setProductId("gem60");
		params.setExtension("cp-ext");
		params.setOrderId("cp-order-1");
		return params;
	}

	private static HfUserExtraData roleData(int type) {
		HfUserExtraData data = new HfUserExtraData();
		data.setHfUid("u1");
		data.setRoleId("r1");
		data.setDataType(type);
		return data;
	}

	private static Callable<Boolean> hasCallbacks(final GameActivity game, final int count) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return game.callbacks.size() >= count;
			}
		};
	}

	@Test
	public void payCreatesTheOrderThenRunsTheChannelPay() throws Exception {
		server = PlatformServer.start(appKey);
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Entry 0 is initSuc and entry 1 is onLoginSuc, whose JSON carries the channel value the
		// order must repeat.
		String channelInfo = new JSONObject(game.callbacks.get(1).substring("onLoginSuc ".length())).getString("channel");
		HfPayParams params = payParams();
		HfCommonSdk.getInstance().hfPay(game, params);
		idleUntil(hasCallbacks(game, 3));

		Map<String, String> order = server.orders.get(0);
		assertEquals(Arrays.asList("1001", "r1", "5", "600", "gem60", "cp-ext", "demo.gem60", channelInfo),
				Arrays.asList(order.get("gameId"), order.get("roleId"), order.get("serverId"), order.get("money"),
						order.get("itemSubject"), order.get("privateField"), order.get("channelProductId"), order.get("channel")));
		String hfOrderId = params.getHfOrder().getOrderId();
		assertEquals("cp-ext", params.getHfOrder().getExtend());
		assertEquals(16, params.getHfUid().length());
		// The channel pay gets the platform order id and the price, so the event reads payChannel,
		// the order id and 600, joined by colons.
		assertTrue(channel().events.contains("payChannel:" + hfOrderId + ":600"));
		// Until setPaid(true) the channel leaves the payment unpaid, so the first pay ends in
		// onPayFail, naming the cp order and the platform order.
		JSONObject unpaid = new JSONObject(game.callbacks.get(2).substring("onPayFail ".length()));
		assertEquals("cp-order-1", unpaid.getString("orderId"));
		assertEquals("unpaid " + hfOrderId, unpaid.getString("ext"));

		channel().setPaid(true);
		// The same params object is reused; with the channel paid, the fourth line must be
		// onPaySuc for cp-order-1.
		HfCommonSdk.getInstance().hfPay(game, params);
		idleUntil(hasCallbacks(game, 4));
		assertTrue(game.callbacks.get(3).startsWith("onPaySuc {\"orderId\":\"cp-order-1\""));
	}

	@Test
	public void aRefusedOrderFailsThePay() throws Exception {
		// With a key other than the manifest's, the server refuses the order, so pay fails with
		// status 1 before any channel pay.
		server = PlatformServer.start("another key");
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		HfCommonSdk.getInstance().hfPay(game, payParams());
		idleUntil(hasCallbacks(game, 3));
		assertEquals("onPayFail 创建订单失败 status:1", game.callbacks.get(2));
		assertFalse(channel().events.toString().contains("payChannel"));
	}

	@Test
	public void payIsRefusedBeforeInitAndBeforeLogin() throws Exception {
		server = PlatformServer.start(appKey);
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		HfCommonSdk.getInstance().hfPay(plain, payParams());
		assertEquals("未初始化成功，停止支付!", ShadowToast.getTextOfLatestToast());

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		HfCommonSdk.getInstance().hfLogout(game, false);
		HfCommonSdk.getInstance().hfPay(game, payParams());
		assertEquals("未登录成功，停止支付!", ShadowToast.getTextOfLatestToast());
		// Null params must also send nothing; the sleep gives a stray request time to reach the
		// server before orders is checked empty.
		HfCommonSdk.getInstance().hfPay(game, null);
		Thread.sleep(200);
		assertEquals(Collections.emptyList(), server.orders);
	}

	@Test
	public void roleDataIsReportedForCreateEnterAndLevelUp() throws Exception {
		server = PlatformServer.start(appKey);
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		// Sent before init; the final count of three reports shows it reached no server.
		HfCommonSdk.getInstance().hfSubmitData(plain, roleData(HfUserExtraData.TYPE_CREATE_ROLE));

		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		HfCommonSdk.getInstance().hfSubmitData(game, null);
		for (int type : new int[] {HfUserExtraData.TYPE_EXIT_GAME, HfUserExtraData.TYPE_CREATE_ROLE,
				HfUserExtraData.TYPE_ENTER_GAME, HfUserExtraData.TYPE_LEVEL_UP}) {
			HfCommonSdk.getInstance().hfSubmitData(game, roleData(type));
		}
		// The listener has no callback for role data, so progress is read from the hf_sdk log: one
		// success line for each of the three reported types.
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				int accepted = 0;
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hf_sdk")) {
					accepted += item.msg.equals("上报信息到hf成功:u1") ? 1 : 0;
				}
				return accepted == 3;
			}
		});
		// The channel gets all four in submission order, which shows exit, create, enter and level
		// up as 5, 2, 3 and 4.
		assertEquals(Arrays.asList("submitChannelData:5", "submitChannelData:2", "submitChannelData:3", "submitChannelData:4"),
				channel().events.subList(channel().events.size() - 4, channel().events.size()));
		// Reports finish in any order, so they are compared as a set; create is sent as 2, enter
		// as 1 and level up as 3, and exit is not sent.
		HashSet<String> sent = new HashSet<String>();
		for (Map<String, String> report : server.roleReports) {
			sent.add(report.get("data_type") + "/" + report.get("role_id") + "/" + report.get("appId"));
		}
		assertEquals(new HashSet<String>(Arrays.asList("2/r1/1001", "1/r1/1001", "3/r1/1001")), sent);
		// The size check catches a duplicate that the set would hide.
		assertEquals(3, server.roleReports.size());
	}

	@Test
	public void postAnswersNullWhenNoServerListens() throws Exception {
		// Port 0 gets a free port and closing it leaves no listener, so the connection is refused
		// with a SocketException and post returns null.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		assertNull(HttpRequest.post("http://127.0.0.1:" + port + "/sign", Collections.singletonMap("a", "b")));
	}
}
