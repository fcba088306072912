/*
 * Keeps four paging counters (total items, items per page, current page, total pages) as Strings
 * and provides a toString for readable output.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class PagingInfo {
    /**
     * The counters are Strings, so arithmetic on them needs parsing. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text. Unset counters are null here, whereas the
     * int counters in KaoPingInfoAtGW.ReturnBean.PagingInfoBean read as 0.
     */
    private String TotalItems;
    private String ItemsPerPage;
    private String CurrentPage;
    private String TotalPages;

    public String getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(String totalItems) {
        TotalItems = totalItems;
    }

    public String getItemsPerPage() {
        return ItemsPerPage;
    }

    public void setItemsPerPage(String itemsPerPage) {
        ItemsPerPage = itemsPerPage;
    }

    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(String totalPages) {
        TotalPages = totalPages;
    }

    /**
     * Produces text such as PagingInfo{TotalItems='40', ItemsPerPage='10', CurrentPage='1',
     * TotalPages='4'}. Unset fields print as 'null'.
     */
    @Override
    public String toString() {
        return "PagingInfo{" +
                "TotalItems='" + TotalItems + '\'' +
                ", ItemsPerPage='" + ItemsPerPage + '\'' +
                ", CurrentPage='" + CurrentPage + '\'' +
                ", TotalPages='" + TotalPages + '\'' +
                '}';
    }
}
