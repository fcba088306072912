/*
 * Holds a result made of a Return status block with paging details and a list of AssListBean
 * records. Every accessor passes the value straight through with no checks or conversion. A field
 * therefore stays null, or 0 for the int paging fields, until something sets it.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import java.util.List;

public class AssIdBackBean {

    /**
     * Status block for the whole result; null until set.
     */
    private ReturnBean Return;
    /**
     * One AssListBean per record; this is null rather than an empty list when it is never set.
     */
    private List<AssListBean> AssList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<AssListBean> getAssList() {
        return AssList;
    }

    public void setAssList(List<AssListBean> AssList) {
        this.AssList = AssList;
    }

    /**
     * Unlike HDDListViewBackBean.ReturnBean, this status block also carries PagingInfo.
     */
    public static class ReturnBean {

        /**
         * Success and Count are kept as text, so a caller that tests or counts with them must
         * parse them itself.
         */
        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;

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

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * Paging values are ints that default to 0. Nothing here derives one value from another:
         * TotalItems 45 with ItemsPerPage 10 does not set TotalPages to 5.
         */
        public static class PagingInfoBean {

            private int TotalItems;
            private int ItemsPerPage;
            private int CurrentPage;
            private int TotalPages;

            public int getTotalItems() {
                return TotalItems;
            }

            public void setTotalItems(int TotalItems) {
                this.TotalItems = TotalItems;
            }

            public int getItemsPerPage() {
                return ItemsPerPage;
            }

            public void setItemsPerPage(int ItemsPerPage) {
                this.ItemsPerPage = ItemsPerPage;
            }

            public int getCurrentPage() {
                return CurrentPage;
            }

            public void setCurrentPage(int CurrentPage) {
                this.CurrentPage = CurrentPage;
            }

            public int getTotalPages() {
                return TotalPages;
            }

            public void setTotalPages(int TotalPages) {
                this.TotalPages = TotalPages;
            }
        }
    }

    /**
     * One record: AssCode, RECode and AssName, plus code and label pairs for target, age and
     * gender, and the StageExplain and TargetModel text.
     */
    public static class AssListBean {

        private String AssCode;
        private String RECode;
        private String AssName;
        /**
         * This is the same CTargetCode and CTargetName pair found in HDDListViewBackBean's
         * TargetListBean, and the same field name as in GetAssIdBean.
         */
        private String CTargetCode;
        private String CTargetName;
        /**
         * Each code field sits next to its display text, such as AgeCode with Age and GenderCode
         * with Gender. Nothing here keeps the two in step.
         */
        private String AgeCode;
        private String Age;
        private String GenderCode;
        private String Gender;
        private String StageExplain;
        private String TargetModel;

        public String getAssCode() {
            return AssCode;
        }

        public void setAssCode(String AssCode) {
            this.AssCode = AssCode;
        }

        public String getRECode() {
            return RECode;
        }

        public void setRECode(String RECode) {
            this.RECode = RECode;
        }

        public String getAssName() {
            return AssName;
        }

        public void setAssName(String AssName) {
            this.AssName = AssName;
        }

        public String getCTargetCode() {
            return CTargetCode;
        }

        public void setCTargetCode(String CTargetCode) {
            this.CTargetCode = CTargetCode;
        }

        public String getCTargetName() {
            return CTargetName;
        }

        public void setCTargetName(String CTargetName) {
            this.CTargetName = CTargetName;
        }

        public String getAgeCode() {
            return AgeCode;
        }

        public void setAgeCode(String AgeCode) {
            this.AgeCode = AgeCode;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getGenderCode() {
            return GenderCode;
        }

        public void setGenderCode(String GenderCode) {
            this.GenderCode = GenderCode;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getStageExplain() {
            return StageExplain;
        }

        public void setStageExplain(String StageExplain) {
            this.StageExplain = StageExplain;
        }

        public String getTargetModel() {
            return TargetModel;
        }

        public void setTargetModel(String TargetModel) {
            this.TargetModel = TargetModel;
        }
    }
}
