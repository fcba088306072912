/*
 * Holds a list of ChildBean entries, each pairing a ChildName with a ChildCode string. The list
 * and the entries' strings are null until set, and setChildList keeps the caller's list reference,
 * so later changes to it show through getChildList.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GoldenChildsEntity {

    private List<ChildBean> ChildList;

    public List<ChildBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildBean> ChildList) {
        this.ChildList = ChildList;
    }

    public static class ChildBean {

        private String ChildName;
        private String ChildCode;

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }
    }
}
