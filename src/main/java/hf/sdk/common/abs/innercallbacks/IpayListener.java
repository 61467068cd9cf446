/*
 * Receives the result of a payment as an info string or an error string.
 */
package hf.sdk.common.abs.innercallbacks;

public interface IpayListener {
	
	void onPaySuc(String info);

	void onPayFail(String error);

}
