/*
 * Models a result with a ReturnBean status block and a PBList of PBListBean items, where each item
 * holds its own BorList of BorListBean entries, giving a two-level list. Unlike the ReturnBean
 * classes in the paged list beans, this one has no PagingInfo, so the result carries no page
 * counters. At every level, getters return the stored references and setters replace them without
 * copying.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class JieYueBean {

    private ReturnBean Return;
    /**
     * Null when never set, and each PBListBean inside may have its own null BorList, so walking
     * both levels needs a null check at each.
     */
    private List<PBListBean> PBList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public List<PBListBean> getPBList() {
        return PBList;
    }

    public void setPBList(List<PBListBean> PBList) {
        this.PBList = PBList;
    }

    /**
     * Holds only Success, Message and Count, with Count as a String, so "0" and null are distinct
     * states a caller must handle separately.
     */
    public static class ReturnBean {

        private String Success;
        private String Message;
        private String Count;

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
     * Holds HuiBenBean's seven String fields plus BorList, yet it is its own nested class, so
     * converting between the two means copying each field.
     */
    public static class PBListBean {

        private String PbID;
        private String PbTitle;
        private String ImageUrl;
        private String NumbersO;
        private String OutNumbersO;
        private String NumbersE;
        private String OutNumbersE;
        /**
         * Stays null unless setBorList is called, so an item with no entries reads as null rather
         * than as an empty list.
         */
        private List<BorListBean> BorList;

        public String getPbID() {
            return PbID;
        }

        public void setPbID(String PbID) {
            this.PbID = PbID;
        }

        public String getPbTitle() {
            return PbTitle;
        }

        public void setPbTitle(String PbTitle) {
            this.PbTitle = PbTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getNumbersO() {
            return NumbersO;
        }

        public void setNumbersO(String NumbersO) {
            this.NumbersO = NumbersO;
        }

        public String getOutNumbersO() {
            return OutNumbersO;
        }

        public void setOutNumbersO(String OutNumbersO) {
            this.OutNumbersO = OutNumbersO;
        }

        public String getNumbersE() {
            return NumbersE;
        }

        public void setNumbersE(String NumbersE) {
            this.NumbersE = NumbersE;
        }

        public String getOutNumbersE() {
            return OutNumbersE;
        }

        public void setOutNumbersE(String OutNumbersE) {
            this.OutNumbersE = OutNumbersE;
        }

        public List<BorListBean> getBorList() {
            return BorList;
        }

        public void setBorList(List<BorListBean> BorList) {
            this.BorList = BorList;
        }

        /**
         * Has no link back to its owning PBListBean; an entry belongs to an item only through the
         * BorList that holds it.
         */
        public static class BorListBean {

            private String UserNameP;
            private String ChildName;
            private String ExpireDate;
            private String BorID;

            public String getBorID() {
                return BorID;
            }

            public void setBorID(String BorID) {
                this.BorID = BorID;
            }

            public String getUserNameP() {
                return UserNameP;
            }

            public void setUserNameP(String UserNameP) {
                this.UserNameP = UserNameP;
            }

            public String getChildName() {
                return ChildName;
            }

            public void setChildName(String ChildName) {
                this.ChildName = ChildName;
            }

            public String getExpireDate() {
                return ExpireDate;
            }

            public void setExpireDate(String ExpireDate) {
                this.ExpireDate = ExpireDate;
            }
        }
    }
}
