/*
 * Wraps a list of entries, each an ItemContent and an ItemIndex string.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class ItemGetItemGradeBean {

    /**
     * A field named List does not hide java.util.List in type positions, so List<ListBean> here
     * still names the interface.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {

        private String ItemContent;
        /**
         * ItemIndex is text, so sorting by it puts "10" before "9" unless it is parsed as a
         * number.
         */
        private String ItemIndex;

        public String getItemContent() {
            return ItemContent;
        }

        public void setItemContent(String ItemContent) {
            this.ItemContent = ItemContent;
        }

        public String getItemIndex() {
            return ItemIndex;
        }

        public void setItemIndex(String ItemIndex) {
            this.ItemIndex = ItemIndex;
        }
    }
}
