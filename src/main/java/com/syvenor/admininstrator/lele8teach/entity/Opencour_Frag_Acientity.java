/*
 * Carries a user code, password, curriculum id and activity record together with a list of
 * ClassHourListBean entries, each pairing an hour order with a completion value. Every value is a
 * string, and every setter stores its argument as given.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * 开课内容
 * 课程内容实体类
 */
public class Opencour_Frag_Acientity {
	private String UserCode;
	private String PassWord;
	private String CurriculumID;
	private String ActivityRecord;
	private List<ClassHourListBean> ClassHourList;

	public String getUserCode() {
		return UserCode;
	}

	/**
	 * The parameter shares the field's name, so this. is required for the value to reach the
	 * field; the same holds for every setter in this file.
	 */
	public void setUserCode(String UserCode) {
		this.UserCode = UserCode;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String PassWord) {
		this.PassWord = PassWord;
	}

	public String getCurriculumID() {
		return CurriculumID;
	}

	public void setCurriculumID(String CurriculumID) {
		this.CurriculumID = CurriculumID;
	}

	public String getActivityRecord() {
		return ActivityRecord;
	}

	public void setActivityRecord(String ActivityRecord) {
		this.ActivityRecord = ActivityRecord;
	}

	public List<ClassHourListBean> getClassHourList() {
		return ClassHourList;
	}

	public void setClassHourList(List<ClassHourListBean> ClassHourList) {
		this.ClassHourList = ClassHourList;
	}

	/**
	 * Static nested, so it can be created without an enclosing instance; IsComplete here is text,
	 * not a boolean.
	 */
	public static class ClassHourListBean {
		private String HourOrder;
		private String IsComplete;

		public String getHourOrder() {
			return HourOrder;
		}

		public void setHourOrder(String HourOrder) {
			this.HourOrder = HourOrder;
		}

		public String getIsComplete() {
			return IsComplete;
		}

		public void setIsComplete(String IsComplete) {
			this.IsComplete = IsComplete;
		}
	}
}
