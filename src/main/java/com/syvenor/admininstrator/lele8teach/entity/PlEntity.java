/*
 * Follows the listed shape: an activity title, a list of MAssIndex groups each holding a list of
 * MGR code and name pairs, and a Return part. Every field sits behind a getter and setter that
 * store and return the object or list as given.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

/**
 * 第一层的 分类标题和数据
 */

public class PlEntity {

    /**
     * ActivityTitle : String
     * AssIndex : [{"AssCode":"String","AssName":"String","GR":[{"GRCode":"String","GRName":"String"}]}]
     * Return : {"Count":"numeric","Message":"String","PagingInfo":{"CurrentPage":"numeric","ItemsPerPage":"numeric","TotalItems":"numeric","TotalPages":"numeric"},"Success":"Boolean"}
     */

    private String ActivityTitle;
    private MReturn Return;
    private ArrayList<MAssIndex> AssIndex;

    /**
     * MReturn is private and has no fields, so code outside PlEntity cannot name this type; it can
     * hold the result of getReturn only through a wider type such as Object.
     */
    private class MReturn {}

    public String getActivityTitle() {
        return ActivityTitle;
    }

    public void setActivityTitle(String ActivityTitle) {
        this.ActivityTitle = ActivityTitle;
    }


    public ArrayList<MAssIndex> getAssIndex() {
        return AssIndex;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAssIndex.
     */
    public void setAssIndex(ArrayList<MAssIndex> AssIndex) {
        this.AssIndex = AssIndex;
    }

    public MReturn getReturn() {
        return Return;
    }

    public void setReturn(MReturn Return) {
        this.Return = Return;
    }

    /**
     * MAssIndex and MGR are inner classes, so building one with new needs an enclosing PlEntity or
     * MAssIndex instance respectively.
     */
    public class MAssIndex {
        /**
         * AssCode : String
         * AssName : String
         * GR : [{"GRCode":"String","GRName":"String"}]
         */

        private String AssCode;
        private String AssName;
        private ArrayList<MGR> GR;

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

        public ArrayList<MGR> getGR() {
            return GR;
        }

        public void setGR(ArrayList<MGR> GR) {
            this.GR = GR;
        }

        public class MGR {
            /**
             * GRCode : String
             * GRName : String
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
