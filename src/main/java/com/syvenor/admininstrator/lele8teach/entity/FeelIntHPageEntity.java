/*
 * Holds one page of item results. ItemList carries entries with an ID, a child code and a child
 * name, and ReturnBean carries the success marker, message, count and a nested PagingInfoBean. All
 * nested classes are static, so each can be built on its own. The fully qualified type names here
 * resolve to the same nested types the short names would. The paging counters are strings, so
 * arithmetic on them needs parsing first.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class FeelIntHPageEntity {
    /**
     * CMainID : 1443
     * ChildCode : 0001CH20181228183737861017
     * ChildName : 伤感
     */

    private List<com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ItemListBean> ItemList;
    /**
     * Success : 1
     * Message : 成功!
     * Count : 1
     * PagingInfo : {"TotalItems":"1","ItemsPerPage":"14","CurrentPage":"1","TotalPages":"1"}
     */

    private com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean Return;

    public com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean aReturn) {
        Return = aReturn;
    }

    /**
     * Returns the list as set, not a copy. It is null until setItemList runs, so code that
     * iterates it has to handle that case.
     */
    public List<com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {
        /**
         * CMainID is a string even though the sample value is numeric, so ordering or comparing
         * IDs by number needs parsing.
         */
        private String CMainID;
        private String ChildCode;
        private String ChildName;

        public String getCMainID() {
            return CMainID;
        }

        public void setCMainID(String CMainID) {
            this.CMainID = CMainID;
        }

        public String getChildCode() {
            return ChildCode;
        }

        public void setChildCode(String ChildCode) {
            this.ChildCode = ChildCode;
        }

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }
    }

    /**
     * Success and Count are kept as text. In the sample, Count 1 matches the single item, but no
     * code here ties Count to the size of ItemList.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;
        /**
         * TotalItems : 1
         * ItemsPerPage : 14
         * CurrentPage : 1
         * TotalPages : 1
         */

        private com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean.PagingInfoBean PagingInfo;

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

        public com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean.PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(com.syvenor.admininstrator.lele8teach.entity.FeelIntHPageEntity.ReturnBean.PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * All four counters are strings, so an unset one is null rather than zero. With TotalItems
         * 1 and ItemsPerPage 14, as in the sample, one page follows. Nothing here computes
         * TotalPages, though; it holds whatever was set.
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
}
