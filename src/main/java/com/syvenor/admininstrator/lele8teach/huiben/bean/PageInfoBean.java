/*
 * Holds a page size and a page number, both as Strings, with the same two fields as the nested
 * PagingInfoBean classes in the request beans.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class PageInfoBean {
    /**
     * ItemsPerPage : 8,当前页条目数
     * CurrentPage : 2,当前页数
     */

    private String ItemsPerPage;
    private String CurrentPage;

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
}
