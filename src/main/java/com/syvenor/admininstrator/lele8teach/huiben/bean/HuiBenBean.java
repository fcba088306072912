/*
 * A flat holder of seven String fields that match JieYueBean.PBListBean except for that class's
 * BorList. The two are unrelated types, so moving data between them means copying each field.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class HuiBenBean {

    private String PbID;
    private String PbTitle;
    private String ImageUrl;
    /**
     * The four count fields are Strings, so a value like "3" has to be parsed before it can be
     * compared or subtracted, and the getter returns null for a count that was never set.
     */
    private String NumbersO;
    private String OutNumbersO;
    private String NumbersE;
    private String OutNumbersE;

    public String getPbID() {
        return PbID;
    }

    public void setPbID(String PbID) {
        this.PbID = PbID;
    }

    public String getPbTitle() {
        return PbTitle;
    }

    public void setPbTitle(String PbTitle) {
        this.PbTitle = PbTitle;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getNumbersO() {
        return NumbersO;
    }

    public void setNumbersO(String NumbersO) {
        this.NumbersO = NumbersO;
    }

    public String getOutNumbersO() {
        return OutNumbersO;
    }

    public void setOutNumbersO(String OutNumbersO) {
        this.OutNumbersO = OutNumbersO;
    }

    public String getNumbersE() {
        return NumbersE;
    }

    public void setNumbersE(String NumbersE) {
        this.NumbersE = NumbersE;
    }

    public String getOutNumbersE() {
        return OutNumbersE;
    }

    public void setOutNumbersE(String OutNumbersE) {
        this.OutNumbersE = OutNumbersE;
    }
}
