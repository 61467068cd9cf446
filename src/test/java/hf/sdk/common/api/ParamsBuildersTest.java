/*
 * Calls the pay and role-report builders directly with game id g1, key K and channel ch, and
 * checks each map's fields and its sign against an MD5 computed here.
 */
package hf.sdk.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import hf.sdk.TestSupport;
import hf.sdk.shell.proxy.HfPayParams;
import hf.sdk.shell.proxy.HfUserExtraData;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParamsBuildersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		TestSupport.resetSdk();
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// Signum 1 reads the digest as positive and %032x restores leading zeros, giving 32
		// lower-case hex characters without using MD5Provider.
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static void assertDeviceFields(Map<String, String> map) {
		// Only presence is checked, since the values depend on the device.
		for (String key : Arrays.asList("mac", "uuid", "utma", "android_id", "brand", "model", "androidLevel", "otherInfo")) {
			assertTrue(key, map.containsKey(key));
		}
	}

	@Test
	public void paySignCoversGameIdThroughMoneyWithNullAsText() throws Exception {
		HfPayParams params = new HfPayParams();
		params.setRoleId("r1");
		params.setServerId(5);
		params.setTotalPrice(600);
		params.setProductId("p1");
		params.setProductDesc("金币");
		params.setExtension("cp-ext");
		Map<String, String> map = PayParamsBuilder.buildPayParams(context, params, "g1", "K", "ch");

		// The pay sign joins values with | in a fixed order, ending with price 600 and key K; an
		// unset field is written as the text null.
		assertEquals(md5("g1|null|r1|5|ch|4|600|K"), map.get("sign"));
		assertEquals("p1", map.get("itemSubject"));
		assertEquals("金币", map.get("itemBody"));
		assertEquals("cp-ext", map.get("privateField"));
		assertDeviceFields(map);
	}

	@Test
	public void roleReportSignsKeyedValuesAndMapsTheDataType() throws Exception {
		HfUserExtraData data = new HfUserExtraData();
		data.setHfUid("u1");
		data.setRoleId("r1");
		data.setServerId(5);
		// Each pair maps an input type to the data_type sent: 2 to 2, 3 to 1, 4 to 3 and 1 to 0.
		int[][] typeToSent = {{2, 2}, {3, 1}, {4, 3}, {1, 0}};
		for (int[] pair : typeToSent) {
			data.setDataType(pair[0]);
			Map<String, String> map = UserExtraParamsBuilder.buildUserExtraParams(context, data, "g1", "K", "ch");
			assertEquals(String.valueOf(pair[1]), map.get("data_type"));
			// Here each value follows its key name, e.g. user_idu1, with appkeyK last.
			assertEquals(md5("user_idu1|role_idr1|zone_id5|channelch|data_type" + pair[1] + "|appkeyK"), map.get("sign"));
		}
		Map<String, String> map = UserExtraParamsBuilder.buildUserExtraParams(context, data, "g1", "K", "ch");
		assertEquals("7", map.get("channel_id"));
		assertEquals("g1", map.get("appId"));
		assertDeviceFields(map);
	}
}
