/*
 * Holds a reply made of a Return status and a list of entries, each pairing a total with a
 * PeriodCode. Both values are strings.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class LingyuNengliDataCountBackBean {

    private Return Return;
    private List<ItemListBean> ItemList;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean {

        /**
         * A String, not a number, so any sum over entries has to parse each value first. For
         * example, "3" and "4" add to 7, but joining them as strings gives "34".
         */
        private String Totals;
        private String PeriodCode;

        public String getTotals() {
            return Totals;
        }

        public void setTotals(String Totals) {
            this.Totals = Totals;
        }

        public String getPeriodCode() {
            return PeriodCode;
        }

        public void setPeriodCode(String PeriodCode) {
            this.PeriodCode = PeriodCode;
        }
    }
}
