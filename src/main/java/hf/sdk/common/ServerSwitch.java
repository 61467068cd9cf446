package hf.sdk.common;

/**
 * 服务器切换开关
 */
public class ServerSwitch {
	
	/**
	 * 日志 开关
	 */
	public static boolean logEnabled = true;

	/**
	 * 服务器 true:使用域名地址 false:使用ip的默认地址
	 */
	public static boolean useDomainServer = true;

}
