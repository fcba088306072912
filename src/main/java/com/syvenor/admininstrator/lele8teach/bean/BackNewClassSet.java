/*
 * Models a class-list reply: ClassList holds BackClassInfo code and name pairs, and Return is a
 * status block with its own nested PagingInfo. BackClassInfo, Return and PagingInfo are inner
 * classes, so each instance needs an enclosing BackNewClassSet. toString prints the list and the
 * status block.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class BackNewClassSet {

    /**
     * ClassList : [{"ClassCode":"2","ClassName":"中班"}]
     * Return : {"Success":1,"Message":null,"Count":2,"pagingInfo":{"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}}
     */

    private ArrayList<BackClassInfo> ClassList;
    private Return Return;

    /**
     * Labels the Return field as aReturn, matching the accessor names rather than the field name.
     * BackClassInfo and Return define no toString, so they print in Object's default form.
     */
    @Override
    public String toString() {
        return "BackNewClassSet{" +
                "ClassList=" + ClassList +
                ", aReturn=" + Return +
                '}';
    }

    /**
     * The accessors are named getaReturn and setaReturn while the field and the sample key are
     * Return, so bean-style property lookup sees aReturn but lookup by field name sees Return.
     */
    public Return getaReturn() {
        return Return;
    }

    public void setaReturn(Return aReturn) {
        this.Return = aReturn;
    }

    public ArrayList<BackClassInfo> getClassList() {
        return ClassList;
    }

    public void setClassList(ArrayList<BackClassInfo> ClassList) {
        this.ClassList = ClassList;
    }

    public class BackClassInfo {
        /**
         * ClassCode : 2
         * ClassName : 中班
         */

        private String ClassCode;
        private String ClassName;

    }

    /**
     * Inside BackNewClassSet the name PagingInfo resolves to the inner class below, which shadows
     * any other type of that name in the package.
     */
    public class Return {
        /**
         * pagingInfo : {"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}
         * Success : 1
         * Message : null
         * Count : 2
         */

        private PagingInfo pagingInfo;
        private String Success;
        private String Message;
        private String Count;

        public PagingInfo getPagingInfo() {
            return pagingInfo;
        }

        public void setPagingInfo(PagingInfo pagingInfo) {
            this.pagingInfo = pagingInfo;
        }

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

    }

    /**
     * All four paging values are kept as strings, so any page arithmetic needs parsing first.
     */
    public class PagingInfo {
        /**
         * TotalItems :
         * ItemsPerPage :
         * CurrentPage :
         * TotalPages :
         */

        private String TotalItems;
        private String ItemsPerPage;
        private String CurrentPage;
        private String TotalPages;

        public String getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(String TotalItems) {
            this.TotalItems = TotalItems;
        }

        public String getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(String ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public String getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(String TotalPages) {
            this.TotalPages = TotalPages;
        }
    }
}
