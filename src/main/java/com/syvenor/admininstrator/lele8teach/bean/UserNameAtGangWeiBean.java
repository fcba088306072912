/*
 * Wraps a list of UserListBean entries, each pairing a UserCode with a UserName.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class UserNameAtGangWeiBean {

    private List<UserListBean> UserList;

    public List<UserListBean> getUserList() {
        return UserList;
    }

    public void setUserList(List<UserListBean> UserList) {
        this.UserList = UserList;
    }

    /**
     * Has the same two fields as PersonBean.UserLBean but is a separate type. An entry of one
     * cannot be put into a list of the other without copying.
     */
    public static class UserListBean {

        private String UserCode;
        private String UserName;

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
