/*
 * Holds a status string and a list of merchant entries, each a name and a phone string, through
 * plain accessors with no checks.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import java.io.Serializable;
import java.util.List;

public class MerchantNamesBean {

    private List<MerchantLBean> MerchantL;
    private String Status;

    public List<MerchantLBean> getMerchantL() {
        return MerchantL;
    }

    public void setMerchantL(List<MerchantLBean> MerchantL) {
        this.MerchantL = MerchantL;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Only this inner entry implements Serializable, so a single entry can be serialized on its
     * own, for example into an Intent extra or Bundle. The outer holder does not implement it.
     * Both fields are Strings, which serialize by default.
     */
    public static class MerchantLBean implements Serializable {

        private String MerchantName;
        private String Phone;

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
