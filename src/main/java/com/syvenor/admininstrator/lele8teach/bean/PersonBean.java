/*
 * Holds a Status string and a list of UserLBean entries, each pairing a UserName with a UserCode.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class PersonBean {

    private String Status;
    private List<UserLBean> UserL;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<UserLBean> getUserL() {
        return UserL;
    }

    public void setUserL(List<UserLBean> UserL) {
        this.UserL = UserL;
    }

    /**
     * Static nested, so list rows can be built on their own. Both fields stay null until set, and
     * the getters return them unchanged.
     */
    public static class UserLBean {

        private String UserName;
        private String UserCode;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }
    }
}
