package hf.sdk.common.bean;

/**
 * The platform's order for one payment: its id and the server's extend value.
 */
public class HfOrder {

	private String orderId;

	private String extend;

	/**
	 * There are no setters, so both values stay as the constructor got them.
	 */
	public HfOrder(String orderId, String extend) {
		this.orderId = orderId;
		this.extend = extend;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtend() {
		return extend;
	}
}
