/*
 * Holds a status string and a list of item entries, each a name and a code string. Fields are set
 * and read only through plain accessors, with no checks or defaults.
 */
package com.syvenor.admininstrator.lele8teach.activity.material;

import java.util.List;

public class MaterialPermissBean {

    private String Status;
    /**
     * setItemL stores the caller's list object itself, not a copy, so later changes to that list
     * show through getItemL; an unset list reads back as null.
     */
    private List<ItemLBean> ItemL;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public List<ItemLBean> getItemL() {
        return ItemL;
    }

    public void setItemL(List<ItemLBean> ItemL) {
        this.ItemL = ItemL;
    }

    public static class ItemLBean {

        private String ItemName;
        private String ItemCode;

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }
    }
}
