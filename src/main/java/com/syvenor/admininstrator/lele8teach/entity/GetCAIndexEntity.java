/*
 * Holds an assessment index result in three levels. The top level has a ReturnBean status with
 * paging strings, an activity title, and a list of AssIndexBean entries. Each AssIndexBean holds
 * an assessment code and name plus its own list of GRBean code-and-name pairs. All nested classes
 * are static, so each level can be built and filled on its own. Data goes in only through setters
 * and comes back out through getters; no method computes, filters or checks anything.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class GetCAIndexEntity {

    /**
     * Return : {"Success":"1","Message":"成功!","Count":"1","PagingInfo":{"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}}
     * ActivityTitle : 人体找我们（8个）
     * AssIndex : [{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]},{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]},{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]},{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]},{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]},{"AssCode":"0001PI2018100317500907976","AssName":"体能","GR":[{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]}]
     */

    private ReturnBean Return;
    private String ActivityTitle;
    /**
     * AssIndex is null until set. An empty list and null are different states, and code reading
     * the entries must handle both.
     */
    private List<AssIndexBean> AssIndex;

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean aReturn) {
        Return = aReturn;
    }

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String ActivityTitle) {
        this.ActivityTitle = ActivityTitle;
    }

    public List<AssIndexBean> getAssIndex() {
        return AssIndex;
    }

    public void setAssIndex(List<AssIndexBean> AssIndex) {
        this.AssIndex = AssIndex;
    }

    /**
     * Success, Message and Count are stored as text. The sample pairs Count 1 with six AssIndex
     * entries, so Count cannot be taken as the length of AssIndex.
     */
    public static class ReturnBean {
        private String Success;
        private String Message;
        private String Count;
        /**
         * TotalItems :
         * ItemsPerPage :
         * CurrentPage :
         * TotalPages :
         */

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
         * In the sample all four paging values are empty, so each string may be empty as well as
         * null. Integer.parseInt throws a NumberFormatException on the empty form, so check before
         * parsing.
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

    /**
     * The sample repeats the same AssCode across six entries and the same GRCode four times within
     * each. A List keeps every duplicate as its own element, so these codes are not unique keys
     * here.
     */
    public static class AssIndexBean {
        /**
         * AssCode : 0001PI2018100317500907976
         * AssName : 体能
         * GR : [{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"},{"GRCode":"0001PG2018100317500907920","GRName":"坚持力"}]
         */

        private String AssCode;
        private String AssName;
        /**
         * getGR returns this same list object, so a change made through it is seen by every holder
         * of that list.
         */
        private List<GRBean> GR;

        public String getAssCode() {
            return AssCode;
        }

        public void setAssCode(String AssCode) {
            this.AssCode = AssCode;
        }

        public String getAssName() {
            return AssName;
        }

        public void setAssName(String AssName) {
            this.AssName = AssName;
        }

        public List<GRBean> getGR() {
            return GR;
        }

        public void setGR(List<GRBean> GR) {
            this.GR = GR;
        }

        /**
         * The innermost level is a code-and-name string pair with no further nesting and no
         * checks.
         */
        public static class GRBean {
            /**
             * GRCode : 0001PG2018100317500907920
             * GRName : 坚持力
             */

            private String GRCode;
            private String GRName;

            public String getGRCode() {
                return GRCode;
            }

            public void setGRCode(String GRCode) {
                this.GRCode = GRCode;
            }

            public String getGRName() {
                return GRName;
            }

            public void setGRName(String GRName) {
                this.GRName = GRName;
            }
        }
    }
}
