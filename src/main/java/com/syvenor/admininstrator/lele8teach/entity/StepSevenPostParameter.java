/*
 * Holds a list of class hours, each with an order and a content string, and declares a Parameter
 * type carrying an ID, step, user code and password. Parameter and Hour are both non-static inner
 * classes, so their instances need an enclosing StepSevenPostParameter.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class StepSevenPostParameter {

	public class Parameter {
		private String ID;
		private String Step;
		private String PassWord;

		public String getPassWord() {
			return PassWord;
		}

		public void setPassWord(String passWord) {
			PassWord = passWord;
		}

		private String UserCode;

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getStep() {
			return Step;
		}

		public void setStep(String step) {
			Step = step;
		}

		public String getUserCode() {
			return UserCode;
		}

		public void setUserCode(String userCode) {
			UserCode = userCode;
		}
	}

	/**
	 * A public list with no accessors. It is null until assigned.
	 */
	public ArrayList<Hour> ClassHourList;

	public class Hour {
		/**
		 * HourOrder is a string, so comparing values as text orders "10" before "2" unless they
		 * are parsed as numbers first.
		 */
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
