/*
 * Keeps one shared record of a user's codes, names, password, class, post and WX fields, plus four
 * role flags, reachable through getInstance. The first call to getInstance creates the object and
 * every later call returns that same object. Values stored through setRoleJudgeToolsBean are
 * therefore seen by all callers until the next call overwrites them.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class RoleJudgeToolsBean {

  private static RoleJudgeToolsBean sRoleJudgeToolsBean = null;

  /**
   * Until set, the code fields and the user name hold "-1", while the kind and class names hold an
   * empty string. A reader can compare against these defaults to tell that nothing has been stored
   * yet.
   */
  public String mUserCode = "-1";
  public String mPassWord = "-1";
  public String mUserName = "-1";
  public String mKindCode = "";
  public String mKindName = "";
  public String mClassCode = "-1";
  public String mClassname = "";

  public String mPostCode = "-1";
  public String mWXOpenID = "-1";
  public String mWX_hpUrl = "-1";

  public boolean mIsTeacher = false; // 保育老师类
  public boolean mIsAdmin = false; // 管理员老师类
  public boolean mIsPost = false; // 学生岗位
  public boolean mIsHaveWX = false; // 是否有微信方维权

  /**
   * Overwrites all fourteen fields in one call with no checks, so a null argument replaces that
   * field's default. Because the fields are public, they can also be written one at a time without
   * this method.
   */
  public void setRoleJudgeToolsBean(String userCode, String passWord, String userName,
      String kindCode, String kindName, String classCode, String classname, String postCode,
      String WXOpenID, String WX_hpUrl, boolean isTeacher, boolean isAdmin, boolean isPost,
      boolean isHaveWX) {

    mUserCode = userCode;
    mPassWord = passWord;
    mUserName = userName;
    mKindCode = kindCode;
    mKindName = kindName;
    mClassCode = classCode;
    mClassname = classname;

    mPostCode = postCode;
    mWXOpenID = WXOpenID;
    mWX_hpUrl = WX_hpUrl;

    mIsTeacher = isTeacher;
    mIsAdmin = isAdmin;
    mIsPost = isPost;
    mIsHaveWX = isHaveWX;
  }

  public static RoleJudgeToolsBean getInstance() {

    if (sRoleJudgeToolsBean == null) {

      sRoleJudgeToolsBean = new RoleJudgeToolsBean();
    }
    return sRoleJudgeToolsBean;
  }
}
