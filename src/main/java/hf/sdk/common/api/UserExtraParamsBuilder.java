/*
 * Builds the string parameter map that reports a role event (create role, enter game, level up).
 * The map carries role, zone and channel data, an MD5 signature over selected fields, and device
 * identifiers. The signature is computed from the map as it stands at that point, but it reads
 * only five named keys plus the app key.
 */
package hf.sdk.common.api;

import android.content.Context;

import hf.sdk.common.utils.encode.MD5Provider;
import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.PhoneInfo;
import hf.sdk.common.utils.misc.SdkExtraInfo;
import hf.sdk.shell.proxy.HfUserExtraData;

import java.util.HashMap;
import java.util.Map;

public class UserExtraParamsBuilder {

	public static Map<String, String> buildUserExtraParams(Context context, HfUserExtraData userData, String appid, String appkey, String channelInfo) {
		// key_pre is an empty prefix, so every key is used exactly as written.
		final String key_pre = "";
		Map<String, String> map = new HashMap<String, String>();
		map.put(key_pre + "user_id", userData.getHfUid());// 用户id
		map.put("appId", appid);
		map.put(key_pre + "role_id", userData.getRoleId());// 角色id
		map.put(key_pre + "role_name", userData.getRoleName());// 角色名称
		map.put(key_pre + "zone_id", userData.getServerId() + "");// 分区id
		map.put(key_pre + "zone_name", userData.getServerName());// 分区名称
		map.put(key_pre + "ext", "");// 扩展
		map.put(key_pre + "channel_id", SdkExtraInfo.getChannelId(context));// 渠道id
		// Maps the event type to a numeric code: create role 2, enter game 1, level up 3. Any
		// other type leaves 0, which is still sent and signed.
		int data_type = 0;
		switch (userData.getDataType()) {
		case HfUserExtraData.TYPE_CREATE_ROLE:
			data_type = 2;
			break;
		case HfUserExtraData.TYPE_ENTER_GAME:
			data_type = 1;
			break;
		case HfUserExtraData.TYPE_LEVEL_UP:
			data_type = 3;
			break;
		}
		map.put(key_pre + "data_type", data_type + "");
		map.put(key_pre + "role_level", userData.getRoleLevel() + "");
		// user_name and user_phone are always sent empty.
		map.put(key_pre + "user_name", "");// 用户名称
		map.put(key_pre + "user_phone", "");// 用户电话号码
		map.put(key_pre + "channel", channelInfo);
		map.put("otherInfo", SdkExtraInfo.getOtherInfo(context));
		// imei is added before the signature but is not one of the signed fields.
		map.put("imei", PhoneInfo.getInstance(context).IMEI);
		map.put(key_pre + "sign", createSign(map, appkey));
		map.put("mac", PhoneInfo.getInstance(context).mac);
		map.put("uuid", PhoneInfo.getInstance(context).uuidstr);
		map.put("utma", PhoneInfo.getInstance(context).utma);
		map.put("android_id", PhoneInfo.getInstance(context).android_Id);
		map.put("brand", PhoneInfo.brand);
		map.put("model", PhoneInfo.model);
		map.put("androidLevel", PhoneInfo.getInstance(context).androidLevel + "");
		return map;
	}

	/**
	 * 生成签名
	 */
	private static String createSign(Map<String, String> params, String appkey) {
		final String key_pre = "";
		final String SPLIT = "|";
		StringBuilder preSign = new StringBuilder();
		// Each value is preceded by its own key name, joined by |, then "appkey" and the key. For
		// example, user_id u, role_id r, zone_id 1, channel c, data_type 2 and key k give
		// user_idu|role_idr|zone_id1|channelc|data_type2|appkeyk, whose MD5 is returned.
		preSign.append(key_pre + "user_id").append(params.get(key_pre + "user_id")).append(SPLIT).append(key_pre + "role_id").append(params.get(key_pre + "role_id")).append(SPLIT).append(key_pre + "zone_id")
				.append(params.get(key_pre + "zone_id")).append(SPLIT).append(key_pre + "channel").append(params.get(key_pre + "channel")).append(SPLIT).append(key_pre + "data_type").append(params.get(key_pre + "data_type")).append(SPLIT)
				.append(key_pre + "appkey").append(appkey);
		// Logs only that the string was built, not its content.
		FLogger.d("hf_sdk", "presign created");
		return MD5Provider.md5string(preSign.toString());
	}
}
