/*
 * Models a CPlanBean that holds an activity title and a list of ATargetBean entries, each with its
 * own AssIndexBean list, together with a ReturnBean that carries success, message, count, plan
 * state, an ID and paging. The nested types are static, unlike the inner classes of the
 * neighbouring entity classes, so new CreateCourseStepTwoGetEntity.CPlanBean() works without an
 * outer instance. Accessors store and return references exactly as given, with no copying or
 * checks. The paging figures are ints and read 0 rather than null when never set.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class CreateCourseStepTwoGetEntity {

    private CPlanBean CPlan;
    private ReturnBean Return;

    public CPlanBean getCPlan() {
        return CPlan;
    }

    public void setCPlan(CPlanBean CPlan) {
        this.CPlan = CPlan;
    }

    public ReturnBean getReturn() {
        return Return;
    }

    public void setReturn(ReturnBean Return) {
        this.Return = Return;
    }

    public static class CPlanBean {

        private String ActivityTitle;
        /**
         * getATarget returns this stored list itself, so changes made through it alter the bean.
         * The list is null rather than empty until setATarget is called.
         */
        private List<ATargetBean> ATarget;

        public String getActivityTitle() {
            return ActivityTitle;
        }

        public void setActivityTitle(String ActivityTitle) {
            this.ActivityTitle = ActivityTitle;
        }

        public List<ATargetBean> getATarget() {
            return ATarget;
        }

        public void setATarget(List<ATargetBean> ATarget) {
            this.ATarget = ATarget;
        }

        /**
         * Holds two code and name pairs plus a list of AssIndexBean items, and any of these may be
         * null.
         */
        public static class ATargetBean {

            private String CTargetCode;
            private String CTargetName;
            private String ATargetCode;
            private String ATargetName;
            /**
             * The list is null, not empty, when never set, so callers should check for null before
             * iterating.
             */
            private List<AssIndexBean> AssIndex;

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

            public String getATargetCode() {
                return ATargetCode;
            }

            public void setATargetCode(String ATargetCode) {
                this.ATargetCode = ATargetCode;
            }

            public String getATargetName() {
                return ATargetName;
            }

            public void setATargetName(String ATargetName) {
                this.ATargetName = ATargetName;
            }

            public List<AssIndexBean> getAssIndex() {
                return AssIndex;
            }

            public void setAssIndex(List<AssIndexBean> AssIndex) {
                this.AssIndex = AssIndex;
            }

            /**
             * Leaf item holding two strings, with no further nesting.
             */
            public static class AssIndexBean {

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
    }

    /**
     * Success, Message, Count, PlanState and ID are strings stored as received. Only the paging
     * block is typed as numbers, and getPagingInfo returns null until a PagingInfoBean is set.
     */
    public static class ReturnBean {

        private String Success;
        private String Message;
        private String Count;
        private PagingInfoBean PagingInfo;
        private String PlanState;
        private String ID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPlanState() {
            return PlanState;
        }

        public void setPlanState(String PlanState) {
            this.PlanState = PlanState;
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

        public PagingInfoBean getPagingInfo() {
            return PagingInfo;
        }

        public void setPagingInfo(PagingInfoBean PagingInfo) {
            this.PagingInfo = PagingInfo;
        }

        /**
         * Because these are primitive ints, an unset value and an explicit 0 look the same. For
         * example, a fresh bean reports TotalPages 0 and CurrentPage 0.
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
}
