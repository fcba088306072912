/*
 * Holds a two-level list of assessment targets: each AssListBean carries a target code and name
 * plus its own list of AssIndexBean entries with a code, a name and an RECode, next to a
 * ReturnBean status block with paging data. All nested classes are static and expose only getters
 * and setters. Callers walk getAssList() and then each target's getAssIndex() to reach leaf
 * entries. Unlike the Golden classes, the paging values here are strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class IndicatorEntity {

    private ReturnBean Return;
    /**
     * Null until set; an absent list stays null rather than empty.
     */
    private ArrayList<AssListBean> AssList;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public ArrayList<AssListBean> getAssList() {
        return AssList;
    }

    public void setAssList(ArrayList<AssListBean> AssList) {
        this.AssList = AssList;
    }

    public static class ReturnBean {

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
         * Paging values are strings here, so comparing them needs parsing first: as text "3" sorts
         * after "10".
         */
        public static class PagingInfoBean {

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

    public static class AssListBean {

        private String CTargetCode;
        private String CTargetName;
        /**
         * Each target owns its own index list; these nested lists also start null, so both levels
         * need a null check before iterating.
         */
        private ArrayList<AssIndexBean> AssIndex;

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

        public ArrayList<AssIndexBean> getAssIndex() {
            return AssIndex;
        }

        /**
         * Keeps the given list reference, so edits made through the caller's list are visible
         * here.
         */
        public void setAssIndex(ArrayList<AssIndexBean> AssIndex) {
            this.AssIndex = AssIndex;
        }

        /**
         * No field links an entry back to its target; the only link is the list it sits in, so
         * moving an entry to another list changes its target.
         */
        public static class AssIndexBean {

            private String AssCode;
            private String AssName;
            private String RECode;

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

        }
    }
}
