/*
 * Holds the reply to the purchase payment detail request, which Gson fills from JSON and
 * PaymentDetail reads. Each field name matches its JSON key exactly, including the capital first
 * letter, because Gson binds fields by name here with no annotations. Every value, numeric ones
 * included, is kept as a String and shown verbatim.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.payment;

/**
 * Has only private String fields with plain getters and setters. The getters and setters do no
 * checking or conversion, so any value the server sends is kept as received.
 */
public class PaymentDetailBean {
    /**
     * PaymentDetail treats a Status of "1", compared ignoring case, as the signal to display the
     * other fields; any other value means nothing is shown.
     */
    private String Status;
    /**
     * PaymentDetail's detail request never reads this message; only the payment request reads a
     * "Msg" key, and it takes it from the raw JSON.
     */
    private String Msg;
    private String Storage;
    private String PurchaseNum;
    private String MaterialName;
    private String SpecificModel;
    private String UnitMeasure;
    /**
     * Unit price, count and total stay Strings, so no arithmetic or formatting is applied; for
     * example, a reply of "12.50" appears exactly as sent.
     */
    private String UnitPrice;
    private String MaterialCount;
    private String TotalPrice;
    private String ApplyTime;
    private String ApplyName;
    private String MerchantName;
    private String ContactNum;
    private String Des;
    private String ReviewName;
    private String ReviewTime;
    /**
     * PaymentDetail shows none of the last three fields, but Gson still fills them when their keys
     * are present in the reply.
     */
    private String ReReviewName;
    private String ReReviewTime;
    private String PurchaseCode;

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

    public String getContactNum() {
        return ContactNum;
    }

    public void setContactNum(String ContactNum) {
        this.ContactNum = ContactNum;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String Des) {
        this.Des = Des;
    }

    public String getReviewName() {
        return ReviewName;
    }

    public void setReviewName(String ReviewName) {
        this.ReviewName = ReviewName;
    }

    public String getReviewTime() {
        return ReviewTime;
    }

    public void setReviewTime(String ReviewTime) {
        this.ReviewTime = ReviewTime;
    }

    public String getReReviewName() {
        return ReReviewName;
    }

    public void setReReviewName(String ReReviewName) {
        this.ReReviewName = ReReviewName;
    }

    public String getReReviewTime() {
        return ReReviewTime;
    }

    public void setReReviewTime(String ReReviewTime) {
        this.ReReviewTime = ReReviewTime;
    }

    public String getPurchaseCode() {
        return PurchaseCode;
    }

    public void setPurchaseCode(String PurchaseCode) {
        this.PurchaseCode = PurchaseCode;
    }

    public String getPurchaseNum() {
        return PurchaseNum;
    }

    public void setPurchaseNum(String PurchaseNum) {
        this.PurchaseNum = PurchaseNum;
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
}
