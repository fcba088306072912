/*
 * Wraps one Parameter type that holds an ID, step, item content, user code and password as strings
 * with plain accessors.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepThreePostParameter {

	/**
	 * A non-static inner class, so it is created through an enclosing StepThreePostParameter. The
	 * outer class holds no fields of its own.
	 */
	public class Parameter {
		private String ID;
		private String Step;
		private String ItemContent;

		public String getPassWord() {
			return PassWord;
		}

		public void setPassWord(String passWord) {
			PassWord = passWord;
		}

		private String PassWord;

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getItemContent() {
			return ItemContent;
		}

		public void setItemContent(String itemContent) {
			ItemContent = itemContent;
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

		private String UserCode;
	}
}
