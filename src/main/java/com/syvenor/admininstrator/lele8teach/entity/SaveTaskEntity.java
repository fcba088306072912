/*
 * Carries credentials plus one nested task, a TaskBean with a task ID, type, teacher and class
 * codes, a begin time and a list of child codes. Every value except the child list is a string.
 * The accessors pass values through unchanged, so any parsing of BeginTime is left to the caller.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class SaveTaskEntity {

	/**
	 * UserCode : PassWord : <password> Task : {"TaskID":
	 * "8746c4fd139d4b9884e1dded626626d8","TypeCode":"1","TeacherCode":
	 * "18f13ca0089143698679f74f6b67d7b8","ClassCode":
	 * "6d1ff5624a5e4cff873ffacf230c35e9","BeginTime":
	 * "2017-09-22 14:00:00","ChildCodeList":[]}
	 */

	private String UserCode;
	private String PassWord;
	/**
	 * Null until set. getTask returns the stored reference and never creates a TaskBean.
	 */
	private TaskBean Task;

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

	public TaskBean getTask() {
		return Task;
	}

	public void setTask(TaskBean Task) {
		this.Task = Task;
	}

	/**
	 * The task part. Its sample shows BeginTime as a date followed by a time of day in one string.
	 */
	public static class TaskBean {
		/**
		 * TaskID : 8746c4fd139d4b9884e1dded626626d8 TypeCode : 1 TeacherCode :
		 * 18f13ca0089143698679f74f6b67d7b8 ClassCode :
		 * 6d1ff5624a5e4cff873ffacf230c35e9 BeginTime : 2017-09-22 14:00:00
		 * ChildCodeList : []
		 */

		private String TaskID;
		private String TypeCode;
		private String TeacherCode;
		private String ClassCode;
		private String BeginTime;
		/**
		 * The same list object goes in and comes out. Both an empty list and null are possible
		 * values.
		 */
		private List<String> ChildCodeList;

		public String getTaskID() {
			return TaskID;
		}

		public void setTaskID(String TaskID) {
			this.TaskID = TaskID;
		}

		public String getTypeCode() {
			return TypeCode;
		}

		public void setTypeCode(String TypeCode) {
			this.TypeCode = TypeCode;
		}

		public String getTeacherCode() {
			return TeacherCode;
		}

		public void setTeacherCode(String TeacherCode) {
			this.TeacherCode = TeacherCode;
		}

		public String getClassCode() {
			return ClassCode;
		}

		public void setClassCode(String ClassCode) {
			this.ClassCode = ClassCode;
		}

		public String getBeginTime() {
			return BeginTime;
		}

		public void setBeginTime(String BeginTime) {
			this.BeginTime = BeginTime;
		}

		public List<String> getChildCodeList() {
			return ChildCodeList;
		}

		public void setChildCodeList(List<String> ChildCodeList) {
			this.ChildCodeList = ChildCodeList;
		}
	}
}
