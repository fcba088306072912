/*
 * Keeps one shared User for the app plus fixed server addresses.
 */
package com.syvenor.admininstrator.lele8teach.entity;

/**
 * 单例类
 */

public class Instance {
    public static User mUser = null;

    public static final String PATH = "http://www.school-portal.example/";
    public static final String pathTeacher = "https://www.school-portal.example/Download/app.apk";//教师端apk下载路径
    public static final String SEE_LIVE_URL = PATH+"VideoRecord/List";//点击查看实况跳转到网页

    /**
     * The first call creates the User; later calls return that object until mUser is reassigned or
     * set to null.
     */
    public static User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }
}
