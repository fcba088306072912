/*
 * Holds a material-list reply: a status, a message and a list of material entries. Each entry has
 * its list code, creator code, name, model, unit, unit price and stock count, all as strings.
 * NewPurchase receives one entry as an EventBus event and copies its fields into the purchase
 * form.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.purchase;

import java.util.List;

public class OneClassificationBean {

    /**
     * Null until set. getListL returns the stored list itself, not a copy.
     */
    private List<ListLBean> ListL; //材料信息列表

    private String Status;
    private String Msg;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public List<ListLBean> getListL() {
        return ListL;
    }

    public void setListL(List<ListLBean> ListL) {
        this.ListL = ListL;
    }

    public static class ListLBean {

        /**
         * Kept as text. NewPurchase parses it with Double.parseDouble to compute totals, so a
         * non-numeric value leaves the total unchanged there.
         */
        private String UnitPrice;
        /**
         * NewPurchase sends this value as the purchase's MaterialCode.
         */
        private String ListCode;
        private String CreateCode;
        private String MaterialName;
        private String RegularModel;
        private String MeasureUnit;
        /**
         * Shown as the stock count in NewPurchase and sent as Storage when not blank.
         */
        private String StorageCount;

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }

        public String getListCode() {
            return ListCode;
        }

        public void setListCode(String ListCode) {
            this.ListCode = ListCode;
        }

        public String getCreateCode() {
            return CreateCode;
        }

        public void setCreateCode(String CreateCode) {
            this.CreateCode = CreateCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getRegularModel() {
            return RegularModel;
        }

        public void setRegularModel(String RegularModel) {
            this.RegularModel = RegularModel;
        }

        public String getMeasureUnit() {
            return MeasureUnit;
        }

        public void setMeasureUnit(String MeasureUnit) {
            this.MeasureUnit = MeasureUnit;
        }

        public String getStorageCount() {
            return StorageCount;
        }

        public void setStorageCount(String StorageCount) {
            this.StorageCount = StorageCount;
        }
    }
}
