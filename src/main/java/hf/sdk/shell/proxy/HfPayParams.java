/*
 * Mutable holder for one payment: the game sets role, server, price, product and its own order
 * fields, and the SDK writes hfUid and hfOrder back into the same object during pay. A reused
 * object still carries the earlier hfUid and hfOrder when it is passed again.
 */
package hf.sdk.shell.proxy;

import hf.sdk.common.bean.HfOrder;

/**
 * Payment the game asks for; hfUid and hfOrder are filled in by the SDK once the platform has
 * created the order.
 */
public class HfPayParams {

	//用户中心的用户id，下单成功后由sdk填入
	private String hfUid;

	//角色id
	private String roleId;

	//区服编号
	private int serverId;

	//支付金额
	private int totalPrice;

	//商品id
	private String productId;

	//商品描述
	private String productDesc;

	//礼包id
	private String giftId;

	//cp透传字段
	private String extension;

	//角色名称
	private String roleName;

	//cp订单号
	private String orderId;

	//平台订单，下单成功后由sdk填入
	private HfOrder hfOrder;

	public String getHfUid() {
		return hfUid;
	}

	/**
	 * In the pay test the value written here is 16 characters long.
	 */
	public void setHfUid(String hfUid) {
		this.hfUid = hfUid;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getTotalPrice() {
		return totalPrice;
	}

	/**
	 * An int amount passed on unchanged; in the pay test, 600 here is sent as money 600.
	 */
	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getExtension() {
		return extension;
	}

	/**
	 * Reaches the order request as privateField and comes back as the platform order's extend.
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * The game's own order number, echoed as orderId in the JSON of the pay callbacks.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public HfOrder getHfOrder() {
		return hfOrder;
	}

	public void setHfOrder(HfOrder hfOrder) {
		this.hfOrder = hfOrder;
	}
}
