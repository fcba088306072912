/*
 * Bundles the credentials, a TypeCode and two nested records, WatchMain and WatchSub, into one
 * object, with toString methods that render the whole tree. UpVideoEntity.toString embeds
 * WatchMain and WatchSub through their own toString, so the output reads as one nested string, for
 * example WatchMain{CurriculumID='a', ...} inside UpVideoEntity{...}. Both nested classes are
 * static, so they can be built on their own and attached through the setters in any order.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

/**
 * 上传视频的对象
 */
public class UpVideoEntity {
    private String userCode;        //用户编码
    private String PassWord;        //密码
    private String TypeCode;        //二级表ID
    /**
     * The field shares its name with the nested type, and in an expression inside this class the
     * bare name WatchMain means the field, so the accessors spell the type as
     * UpVideoEntity.WatchMain.
     */
    private WatchMain WatchMain;    //主表对象
    private WatchSub WatchSub;      //从表对象

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public UpVideoEntity.WatchMain getWatchMain() {
        return WatchMain;
    }

    /**
     * Keeps the passed object itself, so later setter calls on that WatchMain are seen by this
     * entity and by toString.
     */
    public void setWatchMain(UpVideoEntity.WatchMain watchMain) {
        WatchMain = watchMain;
    }

    public UpVideoEntity.WatchSub getWatchSub() {
        return WatchSub;
    }

    public void setWatchSub(UpVideoEntity.WatchSub watchSub) {
        WatchSub = watchSub;
    }

    /**
     * A null WatchMain or WatchSub prints as null, the same as the string fields.
     */
    @Override
    public String toString() {
        // Nested objects are appended without quotes, so their own output, such as WatchSub{...},
        // appears inline.
        return "UpVideoEntity{" +
                "userCode='" + userCode + '\'' +
                ", PassWord='" + PassWord + '\'' +
                ", TypeCode='" + TypeCode + '\'' +
                ", WatchMain=" + WatchMain +
                ", WatchSub=" + WatchSub +
                '}';
    }

    public static class WatchMain {
        private String CurriculumID;    //活动ID
        private String ActivityName;    //活动名称
        private String KindCode;        //园所ID
        private String ClassCode;       //班级ID

        public String getCurriculumID() {
            return CurriculumID;
        }

        public void setCurriculumID(String curriculumID) {
            CurriculumID = curriculumID;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null field shows as 'null' and
            // looks like text.
            return "WatchMain{" +
                    "CurriculumID='" + CurriculumID + '\'' +
                    ", ActivityName='" + ActivityName + '\'' +
                    ", KindCode='" + KindCode + '\'' +
                    ", ClassCode='" + ClassCode + '\'' +
                    '}';
        }
    }

    public static class WatchSub {
        private String WatchMainID;         //主表ID
        private String ActivityDate;        //上传日期
        private String Url;                 //网络路径
        private String IsOpenP;             //家校互动可看
        /**
         * Null until set. Once set, toString prints the list in List form without quotes, for
         * example [c1, c2], unlike the String fields.
         */
        private List<String> ChildList;     //家校互动孩子列表

        public String getWatchMainID() {
            return WatchMainID;
        }

        public void setWatchMainID(String watchMainID) {
            WatchMainID = watchMainID;
        }

        public String getActivityDate() {
            return ActivityDate;
        }

        public void setActivityDate(String activityDate) {
            ActivityDate = activityDate;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getIsOpenP() {
            return IsOpenP;
        }

        public void setIsOpenP(String isOpenP) {
            IsOpenP = isOpenP;
        }

        public List<String> getChildList() {
            return ChildList;
        }

        /**
         * Stores the caller's list without copying, so later changes to that list alter what this
         * WatchSub reports.
         */
        public void setChildList(List<String> childList) {
            ChildList = childList;
        }

        @Override
        public String toString() {
            return "WatchSub{" +
                    "WatchMainID='" + WatchMainID + '\'' +
                    ", ActivityDate='" + ActivityDate + '\'' +
                    ", Url='" + Url + '\'' +
                    ", IsOpenP='" + IsOpenP + '\'' +
                    ", ChildList=" + ChildList +
                    '}';
        }
    }

}
