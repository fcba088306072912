/*
 * Holds the logged-in user's identity in static fields and adds it to xUtils request parameters.
 * userToAllCode must run after login: it resets every field, copies codes from the first matching
 * role, then the WeChat data, and mirrors the result into RoleJudgeToolsBean. The set helpers read
 * these fields at call time, so before login they send the defaults.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import com.syvenor.admininstrator.lele8teach.bean.RoleJudgeToolsBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;

import org.xutils.http.RequestParams;

/**
 * 业务逻辑简单归类工具类， 逻辑放在{@link #userToAllCode(User)}中
 *
 */
public class RoleJudgeTools {

    public static int flag = -1;
    // 身份
    public static String PostName = "-1";

    public static String mYearCode = "-1";
    // 用户Code
    public static String mUserCode = "-1";
    // 用户密码
    public static String mPassWord = "-1";
    // 用户名称
    public static String mUserName = "-1";
    // 幼儿园code
    public static String mKindCode = "";
    // 幼儿园名称
    public static String mKindName = "";
    // 班级code
    public static String mClassCode = "-1";
    // 班级名称
    public static String mClassname = "";
    // 岗位code
    public static String mPostCode = "-1";
    // 微信OPenID
    public static String mWXOpenID = "-1";
    // 微信头像地址
    public static String mWX_hpUrl = "-1";

    // 是否老师
    public static boolean mIsTeacher = false;
    // 是否后台管理员
    public static boolean mIsAdmin = false;
    // 是否跟岗老师
    public static boolean mIsPost = false;
    // 是否绑定微信
    public static boolean mIsHaveWX = false;

     /**
     * 以Bean缓存的方式缓存一份登录信息
     *
     * @param user
     */
    public static void userToAllCode(User user) {
        // Resetting first clears values set by a previous user's role, such as a teacher's class
        // code still present when an admin logs in.
        InitUserInfo();
        mPassWord = user.getPassWord();
// 判断登陆的用户是否是老师
        if ("true".equals(user.getIsTeacher()) && user.getTeacherInfo() != null) {
            User.TeacherInfo teacherInfo = user.getTeacherInfo();
            mUserCode = teacherInfo.getUserCode();
            mClassCode = teacherInfo.getClassCode();
            mClassname = teacherInfo.getClassName();
            mKindCode = teacherInfo.getKindCode();
            mKindName = teacherInfo.getKindName();
            mUserName = teacherInfo.getUserName();
            // The year code is set only in this branch and is not passed to RoleJudgeToolsBean
            // below.
            mYearCode = user.getTeacherInfo().getYearCode();
            mIsTeacher = true;
            // 判断登录的人是否是后台管理人员
        } else if ("true".equals(user.getIsAdmin()) && user.getAdminInfo() != null) {
            User.AdminInfo adminInfo = user.getAdminInfo();
            mUserCode = adminInfo.getUserCode();
            mKindCode = adminInfo.getKindCode();
            mKindName = adminInfo.getKindName();
            mUserName = adminInfo.getUserName();
            mIsAdmin = true;
            // 判断是否是Post 登录
        } else if ("true".equals(user.getIsPost()) && user.getPostInfo() != null) {
            User.PostInfo postInfo = user.getPostInfo();
            mKindCode = postInfo.getKindCode();
            mKindName = postInfo.getKindName();
            mUserCode = postInfo.getUserCode();
            mPostCode = postInfo.getPostCode();
            mUserName = postInfo.getUserName();
            mIsPost = true;
        }
        // 判断是否绑定了微信
        if ("true".equals(user.getIsHaveWX()) && user.getWXInfo() != null) {
            User.WXInfo wxInfo = user.getWXInfo();
            mWXOpenID = wxInfo.getWX_OpenID();
            mWX_hpUrl = wxInfo.getWX_hpUrl();
            mIsHaveWX = true;
        }
        // The bean receives the same values, so both copies agree until the next call.
        RoleJudgeToolsBean.getInstance().setRoleJudgeToolsBean(mUserCode, mPassWord, mUserName, mKindCode,
                mKindName, mClassCode, mClassname, mPostCode, mWXOpenID, mWX_hpUrl, mIsTeacher, mIsAdmin, mIsPost,
                mIsHaveWX);
    }

    /**
     * 把登录成员信息重置为默认值
     */
    public static void InitUserInfo() {
        // These match the field initialisers, so a reset restores the starting state: -1 for
        // codes, password, name and WeChat values, and empty for the kind code and the kind and
        // class names.
        mYearCode = "-1";
        mUserCode = "-1";
        mPassWord = "-1";
        mUserName = "-1";
        mKindCode = "";
        mKindName = "";
        mClassCode = "-1";
        mClassname = "";
        mPostCode = "-1";
        mWXOpenID = "-1";
        mWX_hpUrl = "-1";
        mIsTeacher = false;
        mIsAdmin = false;
        mIsPost = false;
        mIsHaveWX = false;
    }

    /**
     * 向Params中添加UserCode
     *
     * @param params
     */
    public static void setUserCode(RequestParams params) {
        // Before login, or after InitUserInfo, this sends -1.
        params.addBodyParameter("UserCode", mUserCode);
    }

    /**
     * 向Params中添加UserCode和PassWord
     */
    public static void setUserCodeAndPassWord(RequestParams params) {
        params.addBodyParameter("UserCode", mUserCode);
        params.addBodyParameter("PassWord", mPassWord);
    }

    /**
     * 向Params中添加UserCode和KindCode
     *
     * @param params
     */
    public static void setUserCodeAndKindCode(RequestParams params) {
        params.addBodyParameter("UserCode", mUserCode);
        params.addBodyParameter("KindCode", mKindCode);
    }

    /**
     * 向Params中添加UserCode,PassWord,KindCode
     *
     * @param params
     */
    public static void setUserCodePassWordAndKindCode(RequestParams params) {
        params.addBodyParameter("UserCode", mUserCode);
        params.addBodyParameter("PassWord", mPassWord);
        params.addBodyParameter("KindCode", mKindCode);
    }

    public static String getUserCodeByRole() {
        return mUserCode;
    }

    /**
     * Reads the current user object rather than the static fields. It requires isPost and
     * isTeacher to be exactly false, so a null value fails the check.
     */
    public static boolean isAdmin() {
        return "true".equals(Instance.getUser().getIsAdmin()) && "false".equals(Instance.getUser().getIsPost())
                && "false".equals(Instance.getUser().getIsTeacher());
    }

    public static String getKindCodeByRole() {
        return mKindCode;
    }

    /**
     * 向Params中添加ClassCode
     *
     * @param params
     */
    public static void setClassCode(RequestParams params) {
        // Admin and post roles send -1 here, since only the teacher branch fills the class code.
        params.addBodyParameter("ClassCode", mClassCode);
    }
}
