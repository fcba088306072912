/*
 * Holds a lookup result made of a status block (ReturnBean) and a list of entries with MCode and
 * MName. ReturnBean repeats the success flag, message, count and paging fields seen in the other
 * result classes here, all as strings, and nests its own PagingInfoBean. Unlike the static nested
 * classes elsewhere here, ReturnBean, PagingInfoBean and ChildListBean are inner classes, so each
 * instance is tied to an enclosing object.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class ChildEntity {
    /**
     * Return : {"Success":"true","Message":"检索完成！本次查询到1条数据","Count":"1","PagingInfo":{"TotalItems":1,"ItemsPerPage":1,"CurrentPage":1,"TotalPages":1}}
     */
    private ReturnBean Return;

    /**
     * The sample shows a count of 1 with paging of one item on one page. Count and the paging
     * values are separate strings, and nothing keeps them in step.
     */
    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    private List<ChildListBean> ChildList;

    public List<ChildListBean> getChildList() {
        return ChildList;
    }

    public void setChildList(List<ChildListBean> ChildList) {
        this.ChildList = ChildList;
    }

    /**
     * As a non-static inner class it can only be built from an existing ChildEntity, for example
     * entity.new ReturnBean() when written outside an instance method.
     */
    public class ReturnBean {
        /**
         * Success : true
         * Message : 检索完成！本次查询到1条数据
         * Count : 1
         * PagingInfo : {"TotalItems":1,"ItemsPerPage":1,"CurrentPage":1,"TotalPages":1}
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
         * Inner class of ReturnBean, so creating one needs a ReturnBean instance, which in turn
         * needs a ChildEntity.
         */
        public class PagingInfoBean {
            /**
             * TotalItems : 1
             * ItemsPerPage : 1
             * CurrentPage : 1
             * TotalPages : 1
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

    /**
     * Also an inner class, so each element of ChildList holds a reference to the ChildEntity it
     * was created from.
     */
    public class ChildListBean {

        private String MCode;
        private String MName;

        public String getMCode() {
            return MCode;
        }

        public void setMCode(String MCode) {
            this.MCode = MCode;
        }

        public String getMName() {
            return MName;
        }

        public void setMName(String MName) {
            this.MName = MName;
        }
    }
}
