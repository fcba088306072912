/*
 * Holds an activity record as a raw string, an MReturn status, and a list of ClassHour entries
 * that each pair an hour order with a completion marker. MReturn and ClassHour are non-static
 * inner classes, so creating either requires an existing GetRecordEntity, as in record.new
 * ClassHour().
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class GetRecordEntity {

    private String ActivityRecord;

    private ArrayList<ClassHour> ClassHourList;

    private MReturn Return;

    public String getActivityRecord() {
        return ActivityRecord;
    }
    public void setActivityRecord(String activityRecord) {
        ActivityRecord = activityRecord;
    }
    public ArrayList<ClassHour> getClassHourList() {
        return ClassHourList;
    }
    public void setClassHourList(ArrayList<ClassHour> classHourList) {
        ClassHourList = classHourList;
    }
    public MReturn getReturn() {
        return Return;
    }
    public void setReturn(MReturn aReturn) {
        Return = aReturn;
    }

    public class MReturn{
        private String Count;
        private String Message;
        private String Success;

        public String getCount() {
            return Count;
        }
        public void setCount(String count) {
            Count = count;
        }
        public String getMessage() {
            return Message;
        }
        public void setMessage(String message) {
            Message = message;
        }
        public String getSuccess() {
            return Success;
        }
        public void setSuccess(String success) {
            Success = success;
        }
    }

    public class ClassHour{
        private String HourOrder;
        /**
         * IsComplete is a string, not a boolean, so a completion test has to compare text.
         * HourOrder is also text and sorts lexically, which puts "10" before "9".
         */
        private String IsComplete;

        public String getHourOrder() {
            return HourOrder;
        }

        public void setHourOrder(String hourOrder) {
            HourOrder = hourOrder;
        }

        public String getIsComplete() {
            return IsComplete;
        }

        public void setIsComplete(String isComplete) {
            IsComplete = isComplete;
        }
    }


}
