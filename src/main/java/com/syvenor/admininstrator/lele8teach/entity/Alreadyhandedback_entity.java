/*
 * Holds a response with one study record and a list of target strings, as public fields.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Alreadyhandedback_entity {

    /**
     * ATarget : ["语言。认知AGE_3_LSYYJC2_2","AGE_3_LSYYJC3_10"]
     * Study_One : {"FamilyLList":"爸爸","StudyTime":"2017-11-01","FStudyContent":"告诉他老虎的英语，每个部位的英语","ActivityTitle":"单词,1","BeginTime":"","CreatePersonName":"","KinshipName":"爸爸","IsBack":"1"}
     * Return : {"Count":"1","Success":"1","Message":"获取成功"}
     */

    public Study_Onee Study_One;
    /**
     * Each entry is a single string. The sample mixes a name with a code in one value and has a
     * bare code in another.
     */
    public ArrayList<String> ATarget;

    /**
     * In the sample, ActivityTitle is a title and a number joined by a comma, and BeginTime and
     * CreatePersonName are empty strings rather than null.
     */
    public class Study_Onee {
        /**
         * FamilyLList : 爸爸
         * StudyTime : 2017-11-01
         * FStudyContent : 告诉他老虎的英语，每个部位的英语
         * ActivityTitle : 单词,1
         * BeginTime :
         * CreatePersonName :
         * KinshipName : 爸爸
         * IsBack : 1
         */

        public String FamilyLList;
        public String StudyTime;
        public String FStudyContent;
        public String ActivityTitle;
        public String BeginTime;
        /**
         * Not in the sample, unlike CreatePersonName, so it keeps its default null unless set.
         */
        public String CreatePerson;
        //回传用
        public String CreatePersonName;
        public String KinshipName;
        //是否为回传数据
        public String IsBack;
    }

    /**
     * Status values kept as strings, such as Count "1" and Success "1" in the sample.
     */
    public class Return {
        /**
         * Count : 1
         * Success : 1
         * Message : 获取成功
         */

        public String Count;
        public String Success;
        public String Message;

        public class PagingInfo {

        }
    }
}
