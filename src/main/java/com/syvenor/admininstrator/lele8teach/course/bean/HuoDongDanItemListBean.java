/*
 * Holds a reply made of a Return status and a list of entries, each pairing an ItemCode with an
 * ItemName.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class HuoDongDanItemListBean {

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
         * The code and the name are set separately. Nothing here keeps them matched or checks
         * either one for null.
         */
        private String ItemCode;
        private String ItemName;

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
    }
}
