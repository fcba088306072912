/*
 * Holds step-eight data: an activity form code and name, a begin time, and a nested result with
 * ID, plan state, success, message and count. Every value is a string, including success and
 * count, and the nested result is null until set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepEightEntity {

	/**
	 * ActivityInP : 1 ActivityInPName : 互动教学BeginTime : 2017-09-18
	 * Return : {"ID":"","PlanState":"","Success":"","Message":"","Count":""}
	 */

	private String ActivityInP;
	private String ActivityInPName;
	private String BeginTime;
	private MReturn Return;

	public String getActivityInP() {
		return ActivityInP;
	}

	public void setActivityInP(String ActivityInP) {
		this.ActivityInP = ActivityInP;
	}

	public String getActivityInPName() {
		return ActivityInPName;
	}

	public void setActivityInPName(String ActivityInPName) {
		this.ActivityInPName = ActivityInPName;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String BeginTime) {
		this.BeginTime = BeginTime;
	}

	public MReturn getReturn() {
		return Return;
	}

	public void setReturn(MReturn Return) {
		this.Return = Return;
	}

	/**
	 * MReturn is a non-static inner class, so an instance can only be made through an enclosing
	 * StepEightEntity, for example outer.new MReturn().
	 */
	public class MReturn {
		/**
		 * ID : PlanState : Success : Message : Count :
		 */

		private String ID;
		private String PlanState;
		/**
		 * Success is text, so checking it means comparing strings rather than reading a boolean.
		 */
		private String Success;
		private String Message;
		private String Count;

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getPlanState() {
			return PlanState;
		}

		public void setPlanState(String PlanState) {
			this.PlanState = PlanState;
		}

		public String getSuccess() {
			return Success;
		}

		public void setSuccess(String Success) {
			this.Success = Success;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String Message) {
			this.Message = Message;
		}

		public String getCount() {
			return Count;
		}

		public void setCount(String Count) {
			this.Count = Count;
		}
	}
}
