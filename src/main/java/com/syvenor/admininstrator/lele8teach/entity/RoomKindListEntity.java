/*
 * Carries a user code, password, room ID and kind code as four String fields. Each getter and
 * setter stores and returns its value unchanged, and any field left unset stays null.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class RoomKindListEntity {

	/**
	 * UserCode :
	 * PassWord : <password>
	 * RoomID : 067786a455f94f738af708f4e8f85c0d
	 * KindCode : null
	 */

	private String UserCode;
	private String PassWord;
	private String RoomID;
	private String KindCode;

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

	public String getRoomID() {
		return RoomID;
	}

	public void setRoomID(String RoomID) {
		this.RoomID = RoomID;
	}

	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String KindCode) {
		this.KindCode = KindCode;
	}
}
