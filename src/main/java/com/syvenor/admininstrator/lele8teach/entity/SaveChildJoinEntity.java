/*
 * Bundles credentials, a class code, room ID, device number, activity flag and kind code with a
 * list of child codes into one object. Every field is set and read through plain accessors that do
 * no checking or conversion, and any field not set stays null.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class SaveChildJoinEntity {

	private String UserCode;
	private String PassWord;
	private String ClassCode;
	private String RoomID;
	private String DeviceNo;
	/**
	 * IsActivity is a String, not a boolean, so whatever text the caller sets is kept as it is.
	 */
	private String IsActivity;
	private String KindCode;
	/**
	 * Child codes. The same list is stored and returned without copying, and it is null until set.
	 */
	private List<String> ChildCodeList;

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String UserCode) {
		this.UserCode = UserCode;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String KindCode) {
		this.KindCode = KindCode;
	}

	public String getClassCode() {
		return ClassCode;
	}

	public void setClassCode(String ClassCode) {
		this.ClassCode = ClassCode;
	}

	public String getRoomID() {
		return RoomID;
	}

	public void setRoomID(String RoomID) {
		this.RoomID = RoomID;
	}

	public String getDeviceNo() {
		return DeviceNo;
	}

	public void setDeviceNo(String DeviceNo) {
		this.DeviceNo = DeviceNo;
	}

	public String getIsActivity() {
		return IsActivity;
	}

	public void setIsActivity(String IsActivity) {
		this.IsActivity = IsActivity;
	}

	public List<String> getChildCodeList() {
		return ChildCodeList;
	}

	public void setChildCodeList(List<String> ChildCodeList) {
		this.ChildCodeList = ChildCodeList;
	}

}
