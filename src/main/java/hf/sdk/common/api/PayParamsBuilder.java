/*
 * Builds the flat string map of request parameters for a payment order. Game, user, role, server,
 * channel, price and item fields come from HfPayParams, and an MD5 signature covers a fixed subset
 * of them. Device identifiers are then added after the signature.
 */
package hf.sdk.common.api;

import android.content.Context;

import hf.sdk.common.utils.encode.MD5Provider;
import hf.sdk.common.utils.misc.PhoneInfo;
import hf.sdk.common.utils.misc.SdkExtraInfo;
import hf.sdk.shell.proxy.HfPayParams;

import java.util.HashMap;
import java.util.Map;

public class PayParamsBuilder {

    /**
     * Every value is stored as text: serverId, money and androidLevel are turned into strings with
     * + "".
     */
    public static Map<String, String> buildPayParams(Context context, HfPayParams payParams, String appid, String appkey, String channelInfo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("gameId", appid);
        map.put("userId", payParams.getHfUid());
        map.put("roleId", payParams.getRoleId());
        map.put("serverId", payParams.getServerId() + "");
        map.put("channel", channelInfo);
        // srcType is fixed at "4" and is one of the signed fields.
        map.put("srcType", "4");
        map.put("money", payParams.getTotalPrice() + "");
        map.put("itemSubject", payParams.getProductId());
        map.put("itemBody", payParams.getProductDesc());
        map.put("giftId", payParams.getGiftId());
        map.put("privateField", payParams.getExtension());
        // extend is always sent empty.
        map.put("extend", "");
        map.put("roleName", payParams.getRoleName());
        map.put("otherInfo", SdkExtraInfo.getOtherInfo(context));
        // The signature reads only its own fixed keys, so the device fields added after it are not
        // part of it.
        map.put("sign", createSign(map, appkey));
        map.put("mac", PhoneInfo.getInstance(context).mac);
        map.put("uuid", PhoneInfo.getInstance(context).uuidstr);
        map.put("utma", PhoneInfo.getInstance(context).utma);
        map.put("android_id", PhoneInfo.getInstance(context).android_Id);
        map.put("brand", PhoneInfo.brand);
        map.put("model", PhoneInfo.model);
        map.put("androidLevel", PhoneInfo.getInstance(context).androidLevel + "");
        return map;
    }

    private static String createSign(Map<String, String> params, String appkey) {
        final String SPLIT = "|";
        StringBuilder preSign = new StringBuilder();
        // Joins gameId, userId, roleId, serverId, channel, srcType and money with | in that order,
        // then appends appkey. For example, values g, u, r, 1, c, 4, 600 with key k give
        // g|u|r|1|c|4|600|k, and the MD5 string of that is returned. A missing key is appended as
        // the text null.
        preSign.append(params.get("gameId")).append(SPLIT);
        preSign.append(params.get("userId")).append(SPLIT);
        preSign.append(params.get("roleId")).append(SPLIT);
        preSign.append(params.get("serverId")).append(SPLIT);
        preSign.append(params.get("channel")).append(SPLIT);
        preSign.append(params.get("srcType")).append(SPLIT);
        preSign.append(params.get("money")).append(SPLIT);
        preSign.append(appkey);
        return MD5Provider.md5string(preSign.toString());
    }
}
