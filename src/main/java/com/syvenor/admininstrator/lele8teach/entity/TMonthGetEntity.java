/*
 * Holds a ranking list of ItemListBean rows plus an instance of Return. Each row has Ranking,
 * UserName and three ratings, all as strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class TMonthGetEntity {

    private List<ItemListBean> ItemList;
    private Return Return;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public static class ItemListBean {

        /**
         * Ranking is text, so sorting rows by it in String order puts "10" before "2"; parse it to
         * a number first if order matters.
         */
        private String Ranking;
        private String UserName;
        /**
         * The three ratings are kept as strings too, so any sum or average needs parsing, and
         * parsing a null or non-numeric value would fail.
         */
        private String A_SelfRating;
        private String B_BeforeRating;
        private String C_FinallyRating;

        public String getRanking() {
            return Ranking;
        }

        public void setRanking(String Ranking) {
            this.Ranking = Ranking;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getA_SelfRating() {
            return A_SelfRating;
        }

        public void setA_SelfRating(String A_SelfRating) {
            this.A_SelfRating = A_SelfRating;
        }

        public String getB_BeforeRating() {
            return B_BeforeRating;
        }

        public void setB_BeforeRating(String B_BeforeRating) {
            this.B_BeforeRating = B_BeforeRating;
        }

        public String getC_FinallyRating() {
            return C_FinallyRating;
        }

        public void setC_FinallyRating(String C_FinallyRating) {
            this.C_FinallyRating = C_FinallyRating;
        }
    }
}
