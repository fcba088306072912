/*
 * Holds a result together with a begin time and an activity form code and name. Unlike the
 * non-static result type of the step-eight entity, ReturnBean here is static, so it can be created
 * on its own without an enclosing instance.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepEightSuccessEntity {

	/**
	 * Return : {"ID":"","PlanState":0,"Success":true,"Message":"" ,"Count":0}
	 * BeginTime : ActivityInP : 3 ActivityInPName : 根据选项判断活动形式
	 */

	private ReturnBean Return;
	private String BeginTime;
	private String ActivityInP;
	private String ActivityInPName;

	public ReturnBean getReturn() {
		return Return;
	}

	public void setReturn(ReturnBean Return) {
		this.Return = Return;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String BeginTime) {
		this.BeginTime = BeginTime;
	}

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

	public static class ReturnBean {
		/**
		 * ID : PlanState : 0 Success : true Message : Count : 0
		 */

		private String ID;
		private String PlanState;
		/**
		 * The class sample shows Success as true and PlanState and Count as 0, but all three are
		 * String fields, so those values are held as text.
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
