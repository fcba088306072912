/*
 * Carries credentials with a list of medicine entries, each pairing a medicine ID with a state
 * code. Every value is a string, and the list is stored and returned as given, so one object can
 * hold several entries.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class SetMedicineEntity {

	/**
	 * UserCode : PassWord : <password> Medicine :
	 * [{"MedicineID":"003272575efd4f21b1db2b26560ff4d1","MedicineState":"D"}]
	 */

	private String UserCode;
	private String PassWord;
	private List<MedicineBean> Medicine;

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

	public List<MedicineBean> getMedicine() {
		return Medicine;
	}

	public void setMedicine(List<MedicineBean> Medicine) {
		this.Medicine = Medicine;
	}

	public static class MedicineBean {
		/**
		 * MedicineID : 003272575efd4f21b1db2b26560ff4d1 MedicineState : D
		 */

		private String MedicineID;
		/**
		 * The state is a short text code, a single letter in the class sample. No set of allowed
		 * values is enforced here.
		 */
		private String MedicineState;

		public String getMedicineID() {
			return MedicineID;
		}

		public void setMedicineID(String MedicineID) {
			this.MedicineID = MedicineID;
		}

		public String getMedicineState() {
			return MedicineState;
		}

		public void setMedicineState(String MedicineState) {
			this.MedicineState = MedicineState;
		}
	}
}
