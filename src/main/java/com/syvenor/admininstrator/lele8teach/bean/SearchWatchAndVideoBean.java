/*
 * Holds a list of ClassListBean name-and-code pairs alongside a separate list of SearchItems
 * strings. The two lists are independent, and nothing here links an item to a class.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SearchWatchAndVideoBean {

    private List<ClassListBean> ClassList;
    private List<String> SearchItems;

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public List<String> getSearchItems() {
        return SearchItems;
    }

    public void setSearchItems(List<String> SearchItems) {
        this.SearchItems = SearchItems;
    }

    /**
     * Each entry pairs ClassName with ClassCode as plain strings, both null until set.
     */
    public static class ClassListBean {

        private String ClassName;
        private String ClassCode;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }
    }
}
