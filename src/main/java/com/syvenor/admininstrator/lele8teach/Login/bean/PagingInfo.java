/*
 * Paging counters: total items, items per page, current page and total pages. All are ints that
 * stay 0 unless set, and nothing here checks that they agree with each other.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

public class PagingInfo {

    private int TotalItems;
    private int ItemsPerPage;
    private int CurrentPage;
    private int TotalPages;
    public void setTotalItems(int TotalItems) {
        this.TotalItems = TotalItems;
    }
    public int getTotalItems() {
        return TotalItems;
    }

    public void setItemsPerPage(int ItemsPerPage) {
        this.ItemsPerPage = ItemsPerPage;
    }
    public int getItemsPerPage() {
        return ItemsPerPage;
    }

    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }
    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }
    public int getTotalPages() {
        return TotalPages;
    }

}
