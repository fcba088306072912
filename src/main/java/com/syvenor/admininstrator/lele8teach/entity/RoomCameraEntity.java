/*
 * Holds a room-camera response: a success flag, a message and a list of room entries, each of
 * which carries its own list of camera entries. Field names are capitalised, so any name-based
 * mapping sees those exact spellings, and renaming a field changes what it maps to. The accessors
 * copy nothing and check nothing. Each list returned is the same object that was stored, and a
 * field is null until it is set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class RoomCameraEntity {

	/**
	 * Success is a primitive boolean, so it reads false until it is set, and no unset state can be
	 * told apart from false.
	 */
	private boolean Success;
	private String Msg;
	/**
	 * Room entries. This is null until set, and getData returns this same list, so changing the
	 * returned list changes the entity.
	 */
	private List<Data> Data;
	public boolean isSuccess() {
		return Success;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public List<Data> getData() {
		return Data;
	}
	public void setData(List<Data> data) {
		Data = data;
	}
	/**
	 * One room entry. CameraCount is kept as text, so a caller that needs a number must parse it,
	 * and a non-numeric or null value has to be handled there.
	 */
	public static class Data {
		private String KindCode;
		private String RoomID;
		private String CameraCount;
		/**
		 * UserCode and PassWord are typed Object, so they hold whatever was assigned, including
		 * null, and a caller must cast or convert them before use.
		 */
		private Object UserCode;
		private Object PassWord;
		/**
		 * Cameras of this room. The list is stored and returned as the same object, with no copy.
		 */
		private List<CameraList> CameraList;
		public String getKindCode() {
			return KindCode;
		}
		public void setKindCode(String kindCode) {
			KindCode = kindCode;
		}
		public String getRoomID() {
			return RoomID;
		}
		public void setRoomID(String roomID) {
			RoomID = roomID;
		}
		public String getCameraCount() {
			return CameraCount;
		}
		public void setCameraCount(String cameraCount) {
			CameraCount = cameraCount;
		}
		public Object getUserCode() {
			return UserCode;
		}
		public void setUserCode(Object userCode) {
			UserCode = userCode;
		}
		public Object getPassWord() {
			return PassWord;
		}
		public void setPassWord(Object passWord) {
			PassWord = passWord;
		}
		public List<CameraList> getCameraList() {
			return CameraList;
		}
		public void setCameraList(List<CameraList> cameraList) {
			CameraList = cameraList;
		}
		/**
		 * One camera. It repeats RoomID and KindCode from the room level, but here KindCode is
		 * typed Object rather than String.
		 */
		public static class CameraList {
			private String CameraID;
			private String DeviceID;
			private String RoomID;
			private String DeviceNo;
			private String CameraName;
			/**
			 * AccountID through PassWord are untyped Object fields. Each starts as null and is
			 * returned exactly as assigned.
			 */
			private Object AccountID;
			private Object KindCode;
			private Object BaiduAccount;
			private Object Token;
			private Object UserCode;
			private Object PassWord;
			public String getCameraID() {
				return CameraID;
			}
			public void setCameraID(String cameraID) {
				CameraID = cameraID;
			}
			public String getDeviceID() {
				return DeviceID;
			}
			public void setDeviceID(String deviceID) {
				DeviceID = deviceID;
			}
			public String getRoomID() {
				return RoomID;
			}
			public void setRoomID(String roomID) {
				RoomID = roomID;
			}
			public String getDeviceNo() {
				return DeviceNo;
			}
			public void setDeviceNo(String deviceNo) {
				DeviceNo = deviceNo;
			}
			public String getCameraName() {
				return CameraName;
			}
			public void setCameraName(String cameraName) {
				CameraName = cameraName;
			}
			public Object getAccountID() {
				return AccountID;
			}
			public void setAccountID(Object accountID) {
				AccountID = accountID;
			}
			public Object getKindCode() {
				return KindCode;
			}
			public void setKindCode(Object kindCode) {
				KindCode = kindCode;
			}
			public Object getBaiduAccount() {
				return BaiduAccount;
			}
			public void setBaiduAccount(Object baiduAccount) {
				BaiduAccount = baiduAccount;
			}
			public Object getToken() {
				return Token;
			}
			public void setToken(Object token) {
				Token = token;
			}
			public Object getUserCode() {
				return UserCode;
			}
			public void setUserCode(Object userCode) {
				UserCode = userCode;
			}
			public Object getPassWord() {
				return PassWord;
			}
			public void setPassWord(Object passWord) {
				PassWord = passWord;
			}

			
		}
	}
}
