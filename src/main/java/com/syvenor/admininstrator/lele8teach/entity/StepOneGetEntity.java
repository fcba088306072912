/*
 * Holds the step-one result: a status part, MReturn, and a plan part, Plan, with curriculum,
 * class, creation, theme and activity details. Both parts are non-static inner classes, so they
 * can only be instantiated through an enclosing StepOneGetEntity. The getters return the stored
 * objects without creating them, so a caller reading getCPlan() or getReturn() must allow for
 * null. Every value is a string, including the creation time, the creator and the activity order,
 * type and stage.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepOneGetEntity {

	private MReturn Return;
	private Plan CPlan;

	public Plan getCPlan() {
		return CPlan;
	}

	public void setCPlan(Plan CPlan) {
		this.CPlan = CPlan;
	}

	public MReturn getReturn() {
		return Return;
	}

	public void setReturn(MReturn Return) {
		this.Return = Return;
	}

	/**
	 * The status part. Success and Count are strings, like every other field here.
	 */
	public class MReturn {
		/**
		 * ID : PlanState : Success : Message : Count :
		 */

		private String ID;
		private String PlanState;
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

	/**
	 * The plan details. The sample shows ActivityOrder, ActivityType and ActivityStage as digit
	 * strings, with matching name fields that may be empty.
	 */
	public class Plan {
		/**
		 * CurriculumID : 939c9db7377b4b8cb8878b1ee10c21ef ClassCode :
		 * 69888dd4069c4fdeb7d1b1d80f91dd61 CreateTime : 2017-09-01 11:15:15
		 * CreatePerson : 0 PlanState : ThemeAID : 4514a988111c4d9c9169ea86ef6183d1
		 * ThemeATitle : 有趣的声音 MainConcept : 用耳朵 ActivityOrder : 2 ActivityType :
		 * 1 ActivityStage : 1 ActivityTypeName : ActivityStageName :
		 */

		private String CurriculumID;
		private String ClassCode;
		/**
		 * CreateTime holds a date and a time of day as one string. Nothing in this class parses
		 * it.
		 */
		private String CreateTime;
		/**
		 * CreatePerson is a string even where the sample gives a digit.
		 */
		private String CreatePerson;
		private String PlanState;
		private String ThemeAID;
		private String ThemeATitle;
		private String MainConcept;
		private String ActivityOrder;
		private String ActivityType;
		private String ActivityStage;
		/**
		 * These name fields pair with ActivityType and ActivityStage. Nothing here keeps a name in
		 * step with its code, so each has to be set separately.
		 */
		private String ActivityTypeName;
		private String ActivityStageName;

		public String getActivityStageName() {
			return ActivityStageName;
		}

		public void setActivityStageName(String activityStageName) {
			ActivityStageName = activityStageName;
		}

		public String getActivityTypeName() {
			return ActivityTypeName;
		}

		public void setActivityTypeName(String activityTypeName) {
			ActivityTypeName = activityTypeName;
		}

		public String getActivityStage() {
			return ActivityStage;
		}

		public void setActivityStage(String activityStage) {
			ActivityStage = activityStage;
		}

		public String getCurriculumID() {
			return CurriculumID;
		}

		public void setCurriculumID(String CurriculumID) {
			this.CurriculumID = CurriculumID;
		}

		public String getClassCode() {
			return ClassCode;
		}

		public void setClassCode(String ClassCode) {
			this.ClassCode = ClassCode;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public String getCreatePerson() {
			return CreatePerson;
		}

		public void setCreatePerson(String CreatePerson) {
			this.CreatePerson = CreatePerson;
		}

		public String getPlanState() {
			return PlanState;
		}

		public void setPlanState(String PlanState) {
			this.PlanState = PlanState;
		}

		public String getThemeAID() {
			return ThemeAID;
		}

		public void setThemeAID(String ThemeAID) {
			this.ThemeAID = ThemeAID;
		}

		public String getThemeATitle() {
			return ThemeATitle;
		}

		public void setThemeATitle(String ThemeATitle) {
			this.ThemeATitle = ThemeATitle;
		}

		public String getMainConcept() {
			return MainConcept;
		}

		public void setMainConcept(String MainConcept) {
			this.MainConcept = MainConcept;
		}

		public String getActivityOrder() {
			return ActivityOrder;
		}

		public void setActivityOrder(String ActivityOrder) {
			this.ActivityOrder = ActivityOrder;
		}

		public String getActivityType() {
			return ActivityType;
		}

		public void setActivityType(String ActivityType) {
			this.ActivityType = ActivityType;
		}
	}
}
