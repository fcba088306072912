/*
 * Builds a record-setting payload in two levels under the credentials and a type code. WatchMain
 * holds curriculum, activity, kind and class codes. WatchSub holds a room, dates, a camera
 * selection and child codes. The sample in the class comment shows both nested parts as JSON
 * objects. Every value is kept as a string, including dates and flags, and the accessors store and
 * return values unchanged, so formatting and validation are left to the caller.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class SaveRecordSetEntity {

	/**
	 * userCode : PassWord : <password> TypeCode : 1 WatchMain : {"CurriculumID":
	 * "80041c07ec0740fc90c924d029a5259b",
	 * "ActivityName":"ActivityName","KindCode":
	 * "063b43b03d6f47e3903a02426480d674","ClassCode":
	 * "6d1ff5624a5e4cff873ffacf230c35e9"} WatchSub :
	 * {"WatchMainID":"fc9577c8a7cd4b50bb6784ffa19ed0e9",
	 * "RoomID":"f6220f806b114b53b280f2ee1b0d84f9","ActivityDate":
	 * "2017-09-22","StartDate":"2017-09-22","EndDate":"2017-09-22",
	 * "CameraList":"61c0","IsOpenP":"1","ChildList":[]}
	 */

	private String userCode;
	private String PassWord;
	private String TypeCode;
	/**
	 * Both nested objects are null until set, because the getters return the stored reference and
	 * never create one.
	 */
	private WatchMain WatchMain;

	private WatchSub WatchSub;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String TypeCode) {
		this.TypeCode = TypeCode;
	}

	public WatchMain getWatchMain() {
		return WatchMain;
	}

	public void setWatchMain(WatchMain WatchMain) {
		this.WatchMain = WatchMain;
	}

	public WatchSub getWatchSub() {
		return WatchSub;
	}

	public void setWatchSub(WatchSub WatchSub) {
		this.WatchSub = WatchSub;
	}

	/**
	 * The main part of the record. Its four codes are free strings, and nothing checks them here.
	 */
	public static class WatchMain {
		/**
		 * CurriculumID : 80041c07ec0740fc90c924d029a5259b ActivityName : ActivityName
		 * KindCode : 063b43b03d6f47e3903a02426480d674 ClassCode :
		 * 6d1ff5624a5e4cff873ffacf230c35e9
		 */

		private String CurriculumID;
		private String ActivityName;
		private String KindCode;
		private String ClassCode;

		public String getCurriculumID() {
			return CurriculumID;
		}

		public void setCurriculumID(String CurriculumID) {
			this.CurriculumID = CurriculumID;
		}

		public String getActivityName() {
			return ActivityName;
		}

		public void setActivityName(String ActivityName) {
			this.ActivityName = ActivityName;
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
	}

	/**
	 * The per-occurrence part. It holds ActivityDate, StartDate and EndDate as text, a camera
	 * selection string, a flag and a list of child codes.
	 */
	public static class WatchSub {
		/**
		 * WatchMainID : fc9577c8a7cd4b50bb6784ffa19ed0e9 RoomID :
		 * f6220f806b114b53b280f2ee1b0d84f9 ActivityDate : 2017-09-22 StartDate :
		 * 2017-09-22 EndDate : 2017-09-22 CameraList : 61c0 IsOpenP : 1 ChildList : []
		 */

		private String WatchMainID;
		private String RoomID;
		private String ActivityDate;
		private String StartDate;
		private String EndDate;
		/**
		 * The camera selection is kept as a single string rather than a list, so splitting or
		 * joining several cameras happens outside this class.
		 */
		private String CaremaList;
		/**
		 * IsOpenP is a text flag. The sample shows it as a single digit string.
		 */
		private String IsOpenP;
		/**
		 * Child codes, stored and returned as the same list. The sample shows that this list may
		 * be empty.
		 */
		private List<String> ChildList;

		public String getWatchMainID() {
			return WatchMainID;
		}

		public void setWatchMainID(String WatchMainID) {
			this.WatchMainID = WatchMainID;
		}

		public String getRoomID() {
			return RoomID;
		}

		public void setRoomID(String RoomID) {
			this.RoomID = RoomID;
		}

		public String getActivityDate() {
			return ActivityDate;
		}

		public void setActivityDate(String ActivityDate) {
			this.ActivityDate = ActivityDate;
		}

		public String getStartDate() {
			return StartDate;
		}

		public void setStartDate(String StartDate) {
			this.StartDate = StartDate;
		}

		public String getEndDate() {
			return EndDate;
		}

		public void setEndDate(String EndDate) {
			this.EndDate = EndDate;
		}

		public String getCaremaList() {
			return CaremaList;
		}

		public void setCaremaList(String caremaList) {
			CaremaList = caremaList;
		}

		public String getIsOpenP() {
			return IsOpenP;
		}

		public void setIsOpenP(String IsOpenP) {
			this.IsOpenP = IsOpenP;
		}

		public List<String> getChildList() {
			return ChildList;
		}

		public void setChildList(List<String> ChildList) {
			this.ChildList = ChildList;
		}
	}
}
