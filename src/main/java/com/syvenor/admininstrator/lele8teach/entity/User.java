/*
 * Holds a login result: credentials, String flags for the teacher, admin and post roles, one
 * nested info object per role, a list of OldClassInfo, and WX details. Each flag is stored apart
 * from the info objects, and nothing here ties a flag to an object, so a flag of "false" can sit
 * beside a non-null info object. TeacherInfo, AdminInfo, PostInfo and WXInfo are non-static inner
 * classes, so each is created from a User instance and keeps a reference to it. The class only
 * stores values, except toString, which renders part of the tree.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import com.syvenor.admininstrator.lele8teach.bean.OldClassInfo;

import java.util.ArrayList;

/**
 * 用户对象
 */

public class User {
    private String LoginCode;// 登录名
    private String PassWord; // 登录密码
    private String Success;  //true-登录成功
    private String Msg;      //成功
    private String IsTeacher;//false-不是老师
    private String IsAdmin;// false-不是园长
    private String IsPost;// false-没有职务
    private String EMail;
    /**
     * Null until setAdminInfo runs; the getter returns whatever object was set and never creates
     * one.
     */
    private AdminInfo AdminInfo;
    private PostInfo PostInfo;
    private TeacherInfo TeacherInfo;
    /**
     * Read and written by two accessor pairs, getOldClassInfo/setOldClassInfo and
     * getOldClass/setOldClass, which both use this one field, so a list set through either pair is
     * returned by both.
     */
    private ArrayList<OldClassInfo> OldClass;
    private String UserTypeCode;
    private String IsHaveWX;
    /**
     * Public, unlike the other fields, so it can be replaced directly as well as through
     * setWXInfo.
     */
    public WXInfo WXInfo;
    private String CRKindTypeCode;//可关注园
    /**
     * Separate from PostInfo's own PostName; setting one does not update the other.
     */
    private String PostName;//职务名称

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public ArrayList<OldClassInfo> getOldClassInfo() {
        return OldClass;
    }

    public void setOldClassInfo(ArrayList<OldClassInfo> oldClassInfo) {
        OldClass = oldClassInfo;
    }

    public AdminInfo getAdminInfo() {
        return AdminInfo;
    }

    /**
     * Stores the passed AdminInfo itself. Since it is an inner class, that object may belong to a
     * different User instance than this one, and nothing here checks that.
     */
    public void setAdminInfo(AdminInfo adminInfo) {
        AdminInfo = adminInfo;
    }

    public PostInfo getPostInfo() {
        return PostInfo;
    }

    public void setPostInfo(PostInfo postInfo) {
        PostInfo = postInfo;
    }

    public TeacherInfo getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        TeacherInfo = teacherInfo;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getIsPost() {
        return IsPost;
    }

    public void setIsPost(String isPost) {
        IsPost = isPost;
    }

    public String getIsTeacher() {
        return IsTeacher;
    }

    public void setIsTeacher(String isTeacher) {
        IsTeacher = isTeacher;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String loginCode) {
        LoginCode = loginCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    public String getIsHaveWX() {
        return IsHaveWX;
    }

    public void setIsHaveWX(String isHaveWX) {
        IsHaveWX = isHaveWX;
    }

    public WXInfo getWXInfo() {
        return WXInfo;
    }

    /**
     * User.WXInfo names the same inner class as the bare WXInfo in getWXInfo; the field of the
     * same name does not clash in a type position.
     */
    public void setWXInfo(User.WXInfo WXInfo) {
        this.WXInfo = WXInfo;
    }

    public String getUserTypeCode() {
        return UserTypeCode;
    }

    public void setUserTypeCode(String userTypeCode) {
        UserTypeCode = userTypeCode;
    }

    public String getCRKindTypeCode() {
        return CRKindTypeCode;
    }

    public void setCRKindTypeCode(String CRKindTypeCode) {
        this.CRKindTypeCode = CRKindTypeCode;
    }

    public ArrayList<OldClassInfo> getOldClass() {
        return OldClass;
    }

    public void setOldClass(ArrayList<OldClassInfo> oldClass) {
        OldClass = oldClass;
    }

    @Override
    public String toString() {
        // Prints the credentials, the flags, the three role objects and OldClass. EMail,
        // UserTypeCode, IsHaveWX, WXInfo, CRKindTypeCode and PostName are left out, so two Users
        // that differ only in those fields print alike.
        return "User{" +
                "LoginCode='" + LoginCode + '\'' +
                ", PassWord='" + PassWord + '\'' +
                ", Success='" + Success + '\'' +
                ", Msg='" + Msg + '\'' +
                ", IsTeacher='" + IsTeacher + '\'' +
                ", IsAdmin='" + IsAdmin + '\'' +
                ", IsPost='" + IsPost + '\'' +
                ", TeacherInfo=" + TeacherInfo +
                ", AdminInfo=" + AdminInfo +
                ", PostInfo=" + PostInfo +
                ", OldClass=" + OldClass +
                '}';
    }

    /**
     * Because it is an inner class, it must be created as user.new TeacherInfo() and holds a
     * reference to that User. It is the only role object here with a field-by-field toString.
     */
    public class TeacherInfo {
        private String UserCode;// 编码
        private String UserName;// 名称
        private String KindCode;// 园编码
        private String KindName;// 园名
        private String ClassCode;// 班级编码
        private String ClassName;// 班级名称
        private String DutyCode;// 角色
        private String YearCode;// 当前学年
        /**
         * Also present in AdminInfo and PostInfo; each copy is independent, and nothing here keeps
         * them equal.
         */
        private String IsChain;// 是否是连锁



        public String getIsChain() {
            return IsChain;
        }

        public void setIsChain(String isChain) {
            IsChain = isChain;
        }

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String yearCode) {
            YearCode = yearCode;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String classCode) {
            ClassCode = classCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getDutyCode() {
            return DutyCode;
        }

        public void setDutyCode(String dutyCode) {
            DutyCode = dutyCode;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        @Override
        public String toString() {
            // Lists all nine fields in declaration order in single quotes, so a null field shows
            // as 'null'.
            return "TeacherInfo{" +
                    "UserCode='" + UserCode + '\'' +
                    ", UserName='" + UserName + '\'' +
                    ", KindCode='" + KindCode + '\'' +
                    ", KindName='" + KindName + '\'' +
                    ", ClassCode='" + ClassCode + '\'' +
                    ", ClassName='" + ClassName + '\'' +
                    ", DutyCode='" + DutyCode + '\'' +
                    ", YearCode='" + YearCode + '\'' +
                    ", IsChain='" + IsChain + '\'' +
                    '}';
        }
    }

    /**
     * Has no toString override, so inside User.toString it prints as User$AdminInfo@ plus a hex
     * hash rather than its fields.
     */
    public class AdminInfo {
        private String UserCode;// 编码
        private String UserName;// 名称
        private String KindCode;// 园编码
        private String KindName;// 园名
        private String IsChain;// 是否连锁园

        public String getIsChain() {
            return IsChain;
        }

        public void setIsChain(String isChain) {
            IsChain = isChain;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }
    }

    /**
     * Carries the same user and kind fields as AdminInfo plus PostCode and PostName. Like
     * AdminInfo it has no toString, so User.toString shows only its class name and hash.
     */
    public class PostInfo {
        private String UserCode;// 编码
        private String UserName;// 名称
        private String KindCode;// 园编码
        private String KindName;// 园名
        private String PostCode;// 园职务
        private String PostName;// 职务名称
        private String IsChain;// 是否连锁

        public String getIsChain() {
            return IsChain;
        }

        public void setIsChain(String isChain) {
            IsChain = isChain;
        }

        public String getKindCode() {
            return KindCode;
        }

        public void setKindCode(String kindCode) {
            KindCode = kindCode;
        }

        public String getKindName() {
            return KindName;
        }

        public void setKindName(String kindName) {
            KindName = kindName;
        }

        public String getPostCode() {
            return PostCode;
        }

        public void setPostCode(String postCode) {
            PostCode = postCode;
        }

        public String getPostName() {
            return PostName;
        }

        public void setPostName(String postName) {
            PostName = postName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String userCode) {
            UserCode = userCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }
    }

    /**
     * Its fields are public and also have accessors, so both paths read and write the same three
     * Strings.
     */
    public class WXInfo {

        public String WX_OpenID;// openID
        public String WX_Nickname;// 微信名称
        public String WX_hpUrl;// 头像路径

        public String getWX_OpenID() {
            return WX_OpenID;
        }

        public void setWX_OpenID(String WX_OpenID) {
            this.WX_OpenID = WX_OpenID;
        }

        public String getWX_Nickname() {
            return WX_Nickname;
        }

        public void setWX_Nickname(String WX_Nickname) {
            this.WX_Nickname = WX_Nickname;
        }

        public String getWX_hpUrl() {
            return WX_hpUrl;
        }

        public void setWX_hpUrl(String WX_hpUrl) {
            this.WX_hpUrl = WX_hpUrl;
        }
    }
}
