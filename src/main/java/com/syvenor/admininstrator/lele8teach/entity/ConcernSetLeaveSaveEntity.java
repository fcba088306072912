/*
 * Request-style holder for saving leave records for one date: UserCode and PassWord, a LeaveDate
 * string and a list of ChildsBean entries. Each entry has a child code, a leave type and a leave
 * state. These per-child fields match the codes in ConcernGetLeaveReturn.LeaveBean but drop the
 * names, so each entry holds codes only.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class ConcernSetLeaveSaveEntity {

    /**
     * LeaveDate : 2018-04-16
     */

    private String UserCode;
    private String PassWord;
    private String LeaveDate;
    /**
     * Stored as given; an empty or null list is kept as is, with no check.
     */
    private List<ChildsBean> Childs;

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

    public String getLeaveDate() {
        return LeaveDate;
    }

    public void setLeaveDate(String LeaveDate) {
        this.LeaveDate = LeaveDate;
    }

    public List<ChildsBean> getChilds() {
        return Childs;
    }

    public void setChilds(List<ChildsBean> Childs) {
        this.Childs = Childs;
    }

    /**
     * Static nested, so entries can be built without a ConcernSetLeaveSaveEntity instance.
     */
    public static class ChildsBean {
        /**
         * LeaveType : 1
         * LeaveState : 4
         */

        private String ChildCode;
        private String LeaveType;
        private String LeaveState;

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getLeaveType() {
            return LeaveType;
        }

        public void setLeaveType(String LeaveType) {
            this.LeaveType = LeaveType;
        }

        public String getLeaveState() {
            return LeaveState;
        }

        public void setLeaveState(String LeaveState) {
            this.LeaveState = LeaveState;
        }
    }
}
