/*
 * Mutable bean the game fills in and hands to hfSubmitData, which passes it to the channel
 * module's submitData as is. dataType should carry one of the TYPE_ constants to say which game
 * event the remaining fields describe. The task fields and honor fields are grouped for types 6
 * and 7. Several strings start with placeholder values instead of null, while spare is an optional
 * map left null unless set.
 */
package hf.sdk.shell.proxy;

import java.util.HashMap;

public class HfUserExtraData {
	/**
	 * Values for dataType; nothing in this class checks that dataType holds one of them.
	 */
	public static final int TYPE_SELECT_SERVER = 1;// 选择区服
	public static final int TYPE_CREATE_ROLE = 2; //创建角色
	public static final int TYPE_ENTER_GAME = 3; //进入游戏
	public static final int TYPE_LEVEL_UP = 4; //升级
	public static final int TYPE_EXIT_GAME = 5; //退出游戏
	public static final int TYPE_TASK = 6; //任务

	public static final int TYPE_HONOR = 7; //成就
	public static final int TYPE_VIP_UP = 8; //vip升级

	//外联数据类型
	private int dataType;

	//用户中心的用户id
	private String hfUid;

	//区服编号
	private int serverId;

	//区服名
	private String serverName;

	//user角色id
	private String roleId;

	//user角色名称
	private String roleName;

	//角色等级
	private int roleLevel;

	//职业id
	private int professionId;

	//职业
	private String profession = "无";

	//性别
	private String roleGender = "男";

	//战力
	private int power;

	//vip等级
	private int vip;

	//充值总额(元)
	private int payTotal;

	//余额(元宝等虚拟货币)
	private int remainCoinNum;

	//余额 部分渠道使用 勿改
	private String banlance = "0";

	//帮派id
	private int partyId;

	//帮派名称
	private String partyName = "无";

	//帮派中的角色ID
	private int partyRoleId;

	//帮会中角色名称
	private String partyRoleName = "无";

	//好友关系
	private String friendShip = "无";

	//角色的创建时间，单位：秒
	private int roleCreateTime;

	//角色的等级变化时间，单位：秒
	private int roleLevelUpTime;

	//任务事件
	//任务id
	public int task_id;

	//任务名称
	public String task_name;

	//任务状态 1开始，0结束
	public int task_status=1;

	//成就
	//成就等级
	public int honor_id;

	//成就名称
	public String honor_name;

	/**
	 * Null by default; getSpare returns the stored map itself, so readers must check for null, and
	 * any change they make shows up here.
	 */
	private HashMap<String, String> spare;// 备用字段,需要用时填充,判空再处理

	public HashMap<String, String> getSpare() {
		return spare;
	}

	public void setSpare(HashMap<String, String> spare) {
		this.spare = spare;
	}

	public int getDataType() {
		return dataType;
	}

	/**
	 * Any int is stored; with no call dataType stays 0, which matches none of the TYPE_ constants.
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getHfUid() {
		return hfUid;
	}

	public void setHfUid(String hfUid) {
		this.hfUid = hfUid;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getProfessionId() {
		return professionId;
	}

	public void setProfessionId(int professionId) {
		this.professionId = professionId;
	}

	public String getProfession() {
		return profession;
	}

	/**
	 * Replaces the default placeholder; passing null is allowed and stored.
	 */
	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getRoleGender() {
		return roleGender;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	/**
	 * Stored as a whole int, so fractional amounts cannot be held here.
	 */
	public int getPayTotal() {
		return payTotal;
	}

	public void setPayTotal(int payTotal) {
		this.payTotal = payTotal;
	}

	public int getRemainCoinNum() {
		return remainCoinNum;
	}

	public void setRemainCoinNum(int remainCoinNum) {
		this.remainCoinNum = remainCoinNum;
	}

	/**
	 * Kept as a string defaulting to "0", separate from the numeric remainCoinNum.
	 */
	public String getBanlance() {
		return banlance;
	}

	public void setBanlance(String banlance) {
		this.banlance = banlance;
	}

	public int getPartyId() {
		return partyId;
	}

	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	/**
	 * Party role ID is an int, unlike roleId, which is a string.
	 */
	public int getPartyRoleId() {
		return partyRoleId;
	}

	public void setPartyRoleId(int partyRoleId) {
		this.partyRoleId = partyRoleId;
	}

	public String getPartyRoleName() {
		return partyRoleName;
	}

	public void setPartyRoleName(String partyRoleName) {
		this.partyRoleName = partyRoleName;
	}

	public String getFriendShip() {
		return friendShip;
	}

	public void setFriendShip(String friendShip) {
		this.friendShip = friendShip;
	}

	public int getRoleCreateTime() {
		return roleCreateTime;
	}

	/**
	 * Takes a time in seconds as an int and stores it unchanged.
	 */
	public void setRoleCreateTime(int roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public int getRoleLevelUpTime() {
		return roleLevelUpTime;
	}

	public void setRoleLevelUpTime(int roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	/**
	 * The task and honor fields are public, so they can also be set directly without these
	 * accessors.
	 */
	public int getTask_id() {
		return task_id;
	}

	public void setTask_id(int task_id) {
		this.task_id = task_id;
	}

	public String getTask_name() {
		return task_name;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	/**
	 * Defaults to 1; the field comment gives 1 for started and 0 for finished.
	 */
	public int getTask_status() {
		return task_status;
	}

	public void setTask_status(int task_status) {
		this.task_status = task_status;
	}

	public int getHonor_id() {
		return honor_id;
	}

	public void setHonor_id(int honor_id) {
		this.honor_id = honor_id;
	}

	public String getHonor_name() {
		return honor_name;
	}

	public void setHonor_name(String honor_name) {
		this.honor_name = honor_name;
	}

	@Override
	public String toString() {
		// Includes every field, prints null for unset strings and for spare, and renders the map
		// through HashMap's own toString.
		return "HfUserExtraData [dataType=" + dataType + ", hfUid=" + hfUid
				+ ", serverId=" + serverId + ", serverName=" + serverName
				+ ", roleId=" + roleId + ", roleName=" + roleName
				+ ", roleLevel=" + roleLevel + ", professionId=" + professionId
				+ ", profession=" + profession + ", roleGender=" + roleGender
				+ ", power=" + power + ", vip=" + vip + ", payTotal="
				+ payTotal + ", remainCoinNum=" + remainCoinNum + ", banlance="
				+ banlance + ", partyId=" + partyId + ", partyName="
				+ partyName + ", partyRoleId=" + partyRoleId + ", partyRoleName="
				+ partyRoleName + ", friendShip=" + friendShip
				+ ", roleCreateTime=" + roleCreateTime + ", roleLevelUpTime="
				+ roleLevelUpTime + ", task_id=" + task_id + ", task_name="
				+ task_name + ", task_status=" + task_status + ", honor_id="
				+ honor_id + ", honor_name=" + honor_name + ", spare=" + spare
				+ "]";
	}
}
