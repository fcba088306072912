/*
 * Holds one detail record: a Status and Msg pair, AM and PM user codes, three free-text fields,
 * and three lists. ItemL holds items with code, name, content, LinkNumber and an IsAm flag; UserL
 * holds user code-name pairs; KpiL holds KPI code-name pairs. The class does not link AmUserCode
 * or PmUserCode to the UserL entries, so any lookup by code happens outside it. Each list is
 * stored by reference and stays null until set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class OnePreDetailBean {

    private String AmUserCode;
    private String PmUserCode;
    private String Follow;
    private String Other;
    /**
     * FollowAndAdj is a field separate from Follow, and setting one leaves the other untouched.
     */
    private String FollowAndAdj;
    private String Status;
    private String Msg;
    /**
     * The three lists are independent and kept by reference, so changes made through a getter's
     * result change this object.
     */
    private List<ItemLBean> ItemL;
    private List<UserLBean> UserL;
    private List<KpiLBean> KpiL;

    public String getAmUserCode() {
        return AmUserCode;
    }

    public void setAmUserCode(String AmUserCode) {
        this.AmUserCode = AmUserCode;
    }

    public String getPmUserCode() {
        return PmUserCode;
    }

    public void setPmUserCode(String PmUserCode) {
        this.PmUserCode = PmUserCode;
    }

    public String getFollow() {
        return Follow;
    }

    public void setFollow(String Follow) {
        this.Follow = Follow;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String Other) {
        this.Other = Other;
    }

    public String getFollowAndAdj() {
        return FollowAndAdj;
    }

    public void setFollowAndAdj(String FollowAndAdj) {
        this.FollowAndAdj = FollowAndAdj;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<ItemLBean> getItemL() {
        return ItemL;
    }

    public void setItemL(List<ItemLBean> ItemL) {
        this.ItemL = ItemL;
    }

    public List<UserLBean> getUserL() {
        return UserL;
    }

    public void setUserL(List<UserLBean> UserL) {
        this.UserL = UserL;
    }

    public List<KpiLBean> getKpiL() {
        return KpiL;
    }

    public void setKpiL(List<KpiLBean> KpiL) {
        this.KpiL = KpiL;
    }

    /**
     * A code-name pair. The code is the only value that can match the AmUserCode or PmUserCode
     * strings above, and any such matching happens outside this class.
     */
    public static class UserLBean {
        private String UserCode;
        private String UserName;

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }



    /**
     * A code-name pair for one KPI entry, with no link to ItemL in this code.
     */
    public static class KpiLBean {
        private String KpiCode;
        private String KpiName;

        public String getKpiCode() {
            return KpiCode;
        }

        public void setKpiCode(String KpiCode) {
            this.KpiCode = KpiCode;
        }

        public String getKpiName() {
            return KpiName;
        }

        public void setKpiName(String KpiName) {
            this.KpiName = KpiName;
        }
    }


    public static class ItemLBean {
        private String ItemCode;
        private String ItemName;
        private String ItemContent;
        /**
         * LinkNumber is text, so ordering items by it sorts by characters: "10" comes before "2".
         */
        private String LinkNumber;
        /**
         * IsAm is a String flag. ItemL is not split by it here, so a caller that groups items on
         * it must compare the text itself.
         */
        private String IsAm;

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String ItemContent) {
            this.ItemContent = ItemContent;
        }

        public String getLinkNumber() {
            return LinkNumber;
        }

        public void setLinkNumber(String LinkNumber) {
            this.LinkNumber = LinkNumber;
        }

        public String getIsAm() {
            return IsAm;
        }

        public void setIsAm(String IsAm) {
            this.IsAm = IsAm;
        }
    }
}
