/*
 * Gson target for the task detail reply: a status, a message and one purchase record that
 * MyTaskDetai shows and reviews. Field names mirror the JSON keys exactly, capital first letters
 * included, because Gson binds them by field name. Every value, counts and prices included, is
 * held as a String and goes into the labels exactly as received.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.mytask;

public class MyTaskDetailBean {

    /**
     * The purchase under review. MyTaskDetai reads it only after the status check passes.
     */
    private PurchaseBean Purchase;
    /**
     * The detail screen binds only when this value equals "1", ignoring case.
     */
    private String Status;
    /**
     * Carried with the reply; the review callback reads its own Msg from a separate response.
     */
    private String Msg;

    public PurchaseBean getPurchase() {
        return Purchase;
    }

    public void setPurchase(PurchaseBean Purchase) {
        this.Purchase = Purchase;
    }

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

    /**
     * One purchase request as returned by the detail endpoint. Its fields are filled by Gson, and
     * the setters are only needed for building one by hand.
     */
    public static class PurchaseBean {

        /**
         * Shown as the request number, and also sent back as UniStr when the review is submitted,
         * so it identifies the purchase to the review endpoint.
         */
        private String PurchaseCode;
        private String Des;
        private String MaterialName;
        /**
         * Shown under the 库存 label.
         */
        private String Storage;
        private String TotalPrice;
        private String ApplyTime;
        private String MerchantName;
        private String ApplyName;
        /**
         * UnitMeasure and SpecificModel fill the unit and model labels on the detail screen.
         */
        private String UnitMeasure;
        private String SpecificModel;
        private String UnitPrice;
        private String ContactNum;
        /**
         * Shown under the 数量 label. It is kept as text, so no number parsing happens on the
         * device.
         */
        private String MaterialCount;

        public String getPurchaseCode() {
            return PurchaseCode;
        }

        public void setPurchaseCode(String PurchaseCode) {
            this.PurchaseCode = PurchaseCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getSpecificModel() {
            return SpecificModel;
        }

        public void setSpecificModel(String SpecificModel) {
            this.SpecificModel = SpecificModel;
        }

        public String getUnitMeasure() {
            return UnitMeasure;
        }

        public void setUnitMeasure(String UnitMeasure) {
            this.UnitMeasure = UnitMeasure;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getMaterialCount() {
            return MaterialCount;
        }

        public void setMaterialCount(String MaterialCount) {
            this.MaterialCount = MaterialCount;
        }

        public String getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(String TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public String getStorage() {
            return Storage;
        }

        public void setStorage(String Storage) {
            this.Storage = Storage;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String ApplyName) {
            this.ApplyName = ApplyName;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }

        public String getContactNum() {
            return ContactNum;
        }

        public void setContactNum(String ContactNum) {
            this.ContactNum = ContactNum;
        }
    }
}
