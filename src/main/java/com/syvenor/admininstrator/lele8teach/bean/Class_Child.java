/*
 * Wraps a list of child entries; each ChildListBean extends ChildInfo and adds Birthday and
 * GradeName strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class Class_Child {

    /**
     * Null until set; no empty list is created here.
     */
    private List<ChildListBean> ChildList;

    public List<ChildListBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildListBean> ChildList) {
        this.ChildList = ChildList;
    }

    public static class ChildListBean extends ChildInfo {

        /**
         * Birthday is kept as text, with no date parsing or format check here.
         */
        private String Birthday;
        private String GradeName;

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }
    }
}
