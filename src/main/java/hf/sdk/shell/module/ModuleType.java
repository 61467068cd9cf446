/*
 * Module type codes; 1 matches ICommonInterface.MODULE_TYPE, which the factory uses.
 */
package hf.sdk.shell.module;

public class ModuleType {
	// 登陆模块、支付模块
	public static final int TYPE_USER_PAY = 1;
}
