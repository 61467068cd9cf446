/*
 * Builds the server endpoint URLs from two base addresses chosen once at class load from
 * ServerSwitch.useDomainServer. Each getter appends a fixed path to the current base.
 */
package hf.sdk.common.abs;

import hf.sdk.common.ServerSwitch;

public class ComConstants {
	public static String BASE_USER = ServerSwitch.useDomainServer ? "https://api.example:4005/" : "https://203.0.113.10:5003/";
	public static String BASE_PAY = ServerSwitch.useDomainServer ? "https://api.example:4006/" : "https://203.0.113.10:8086/";

	public static final String SDK_VERSION = "3.0";

	/** 创建订单 */
	public static String getOrderUrl() {
		return BASE_PAY + "sign";
	}
	
	/** 上报角色信息 */
	public static String getRoleInfoUrl() {
		return BASE_USER + "polyUserInfo";
	}

	public static String getSidUrl() {
		return BASE_USER + "verifyToken";
	}

}
