/*
 * Reuses TeachingVideoActivity's classroom list, changing only the title and the activity each
 * classroom opens.
 */
package com.syvenor.admininstrator.lele8teach;

/**
 * 管理员视频管理：同样列出教室，点击打开 AdminVideoListActivity。
 */
public class AdminVideoManagerActivity extends TeachingVideoActivity {

    @Override
    protected String getTitleText() {
        return "视频管理";
    }

    @Override
    protected Class<?> getRoomActivity() {
        return AdminVideoListActivity.class;
    }
}
