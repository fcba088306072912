/*
 * Models a class listing grouped by school year. YearList holds ClassInYear entries, and each
 * entry carries a year code, a year name and its own list of ClassInfo rows. Return bundles a
 * success flag, a count, a message and paging values. The nested types are inner (non-static)
 * classes, so each instance belongs to an enclosing AllClassInfo and needs one to be created. Only
 * YearList is a field of the outer class, and toString prints it.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class AllClassInfo {

    /**
     * YearList : [{"ClassList":[{"ClassCode":"41","ClassName":"大二班","GradeCode":"4","GradeName":"小班","Remark":null}],"YearCode":"115","YearName":"2015-2016年"}]
     */
    public ArrayList<ClassInYear> YearList;

    public ArrayList<ClassInYear> getYearList() {
        return YearList;
    }

    public void setYearList(ArrayList<ClassInYear> YearList) {
        this.YearList = YearList;
    }

    /**
     * The concatenation calls ArrayList.toString, which calls each element's toString. ClassInYear
     * defines none, so entries print in Object's default class-name-and-hash form, and a null
     * YearList prints as "null".
     */
    @Override
    public String toString() {
        return "AllClassInfo{" +
                "YearList=" + YearList +
                '}';
    }

    /**
     * Success, Count and Message are strings even where the sample shows numbers (Success 1, Count
     * 2), so a success check must compare text, e.g. "1".equals(getSuccess()), not ==. The paging
     * values exist both as four separate PagingInfo fields and as one pagingInfo field.
     */
    public class Return {
        /**
         * Success : 1
         * Count : 2
         * Message : null
         */

        private String Success;
        private String Count;
        private String Message;
        private PagingInfo TotalItems;
        private PagingInfo ItemsPerPage;
        private PagingInfo CurrentPage;
        private PagingInfo TotalPages;
        /**
         * Lower-case pagingInfo is a separate field from the four capitalised PagingInfo fields
         * above; setting one leaves the others unchanged.
         */
        private PagingInfo pagingInfo;

        public String getSuccess() {
            return Success;
        }

        public void setSuccess(String Success) {
            this.Success = Success;
        }

        public String getCount() {
            return Count;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public PagingInfo getTotalItems() {
            return TotalItems;
        }

        public void setTotalItems(PagingInfo TotalItems) {
            this.TotalItems = TotalItems;
        }

        public PagingInfo getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(PagingInfo ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public PagingInfo getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(PagingInfo CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public PagingInfo getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(PagingInfo TotalPages) {
            this.TotalPages = TotalPages;
        }

        public PagingInfo getPagingInfo() {
            return pagingInfo;
        }

        public void setPagingInfo(PagingInfo pagingInfo) {
            this.pagingInfo = pagingInfo;
        }
    }

    /**
     * One class row. Codes are kept as text ("41" and "4" in the sample), so codes with leading
     * zeros or non-digits survive unchanged, and Remark may be null, as the sample shows.
     */
    public class ClassInfo {
        /**
         * ClassCode : 41
         * ClassName : 大二班
         * GradeCode : 4
         * GradeName : 小班
         * Remark : null
         */

        private String ClassCode;
        private String ClassName;
        private String GradeCode;
        private String GradeName;
        private String Remark;

        public String getClassCode() {
            return ClassCode;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getGradeCode() {
            return GradeCode;
        }

        public void setGradeCode(String GradeCode) {
            this.GradeCode = GradeCode;
        }

        public String getGradeName() {
            return GradeName;
        }

        public void setGradeName(String GradeName) {
            this.GradeName = GradeName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * Groups the classes of one school year; the code and the displayed range are separate values,
     * "115" against "2015-2016年" in the sample, so one can't be computed from the other.
     */
    public class ClassInYear {
        /**
         * ClassList : [{"ClassCode":"41","ClassName":"大二班","GradeCode":"4","GradeName":"小班","Remark":null}]
         * YearCode : 115
         * YearName : 2015-2016年
         */

        private ArrayList<ClassInfo> ClassList;
        private String YearCode;
        private String YearName;

        public String getYearCode() {
            return YearCode;
        }

        public void setYearCode(String YearCode) {
            this.YearCode = YearCode;
        }

        public String getYearName() {
            return YearName;
        }

        public void setYearName(String YearName) {
            this.YearName = YearName;
        }

        public ArrayList<ClassInfo> getClassList() {
            return ClassList;
        }

        public void setClassList(ArrayList<ClassInfo> ClassList) {
            this.ClassList = ClassList;
        }

    }


}
