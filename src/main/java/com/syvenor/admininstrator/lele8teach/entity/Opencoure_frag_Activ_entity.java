/*
 * Public fields hold an activity record and a list of ClassHour entries, with no accessors, so
 * callers read and write the fields directly.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

/**
 * 开课内容
 * 课程内容实体类
 */

public class Opencoure_frag_Activ_entity {
    /**
     * 开课记录
     */
    public String ActivityRecord;
    /**
     * 开课活动列表
     */
    public ArrayList<ClassHour> ClassHourList;

    public static class ClassHour{
        /**
         * 开课活动名称
         */
        public  String HourOrder;
        /**
         * 开课活动状态
         */
        public boolean IsComplete;
        /**
         * Leaves HourOrder null and IsComplete false, the default for a boolean field.
         */
        public ClassHour(){}
        public ClassHour(String htName,boolean htState){
            HourOrder = htName;
            IsComplete = htState;
        }
    }
    public  class Return{
        /**
         * 错误信息
         */
        public String Message;
        /**
         * 数量
         */
        public String Count;
        /**
         * 如果为true 提交成功 如果为false 提交失败
         */
        public String Success;
    }
}
