/*
 * Returns a list of class hours, each with an order and a content string, and the accessors expose
 * that list itself without copying it. A status type with ID, plan state, success, message and
 * count is declared alongside.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class StepSevenReturn {

	/**
	 * Return : {"ID":"123123","PlanState":"1","Success":"","Message":"","Count":"12"}
	 * ClassHourList : [{"HourOrder":"1","HourContent":"2"}]
	 */

	private ArrayList<Hour> ClassHourList;
	/**
	 * Return is a non-static inner class. All of its fields are strings, matching the quoted
	 * values in the sample.
	 */
	public class Return {
		private String ID;
		private String PlanState;
		private String Success;
		private String Message;
		private String Count;

		public String getCount() {
			return Count;
		}

		public void setCount(String count) {
			Count = count;
		}

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public String getPlanState() {
			return PlanState;
		}

		public void setPlanState(String planState) {
			PlanState = planState;
		}

		public String getSuccess() {
			return Success;
		}

		public void setSuccess(String success) {
			Success = success;
		}
	}

	public ArrayList<Hour> getClassHourList() {
		return ClassHourList;
	}

	public void setClassHourList(ArrayList<Hour> classHourList) {
		ClassHourList = classHourList;
	}

	/**
	 * Has the same fields as the Hour type of the step-seven post parameter, but it is a separate
	 * class, so values must be copied field by field between the two.
	 */
	public class Hour {
		private String HourOrder;
		private String HourContent;

		public String getHourContent() {
			return HourContent;
		}

		public void setHourContent(String hourContent) {
			HourContent = hourContent;
		}

		public String getHourOrder() {
			return HourOrder;
		}

		public void setHourOrder(String hourOrder) {
			HourOrder = hourOrder;
		}
	}
}
