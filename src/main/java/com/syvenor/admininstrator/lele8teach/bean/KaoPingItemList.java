/*
 * Wraps a list whose entries, ItemListBean, add nothing to SaveKaoPingModelBean.ItemListBean.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class KaoPingItemList {

    private List<ItemListBean> ItemList;

    public List<ItemListBean> getItemList() {
        return ItemList;
    }

    public void setItemList(List<ItemListBean> ItemList) {
        this.ItemList = ItemList;
    }

    public static class ItemListBean extends SaveKaoPingModelBean.ItemListBean {
    }
}
