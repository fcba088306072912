/*
 * Groups ten string codes and names into one object that, unlike the other beans here, is created
 * with every value supplied at once through its constructor. The setters can then replace any
 * value individually. Nothing is checked, so nulls are stored exactly as given.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

/**
 * Declaring an explicit constructor removes the implicit no-arg one, so this class cannot be
 * created empty.
 */
public class PingLiangZhiBiaoCodeBean {
    private String assCode;
    private String aneID;
    private String aneEvaID;
    private String fieldCode;
    private String fieldCapCode;
    private String assName;
    private String fieldCapName;
    private String fieldName;
    private String cTargetName;
    private String cTargetCode;
    /**
     * All ten parameters are Strings, so the compiler cannot catch a swapped pair. Watch the
     * order: fieldCode and fieldCapCode come before their names, but at the end cTargetName comes
     * before cTargetCode.
     */
    public PingLiangZhiBiaoCodeBean(String assCode, String aneID, String aneEvaID, String fieldCode,
                                    String fieldCapCode, String assName, String fieldCapName, String fieldName,
                                    String cTargetName, String cTargetCode) {
        this.assCode = assCode;
        this.aneID = aneID;
        this.aneEvaID = aneEvaID;
        this.fieldCode = fieldCode;
        this.fieldCapCode = fieldCapCode;
        this.assName = assName;
        this.fieldCapName = fieldCapName;
        this.fieldName = fieldName;
        this.cTargetName = cTargetName;
        this.cTargetCode = cTargetCode;
    }
    public String getAssCode() {
        return assCode;
    }

    public void setAssCode(String assCode) {
        this.assCode = assCode;
    }

    public String getAneID() {
        return aneID;
    }

    public void setAneID(String aneID) {
        this.aneID = aneID;
    }

    public String getAneEvaID() {
        return aneEvaID;
    }

    public void setAneEvaID(String aneEvaID) {
        this.aneEvaID = aneEvaID;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public void setFieldCode(String fieldCode) {
        this.fieldCode = fieldCode;
    }

    public String getFieldCapCode() {
        return fieldCapCode;
    }

    public void setFieldCapCode(String fieldCapCode) {
        this.fieldCapCode = fieldCapCode;
    }

    public String getAssName() {
        return assName;
    }

    public void setAssName(String assName) {
        this.assName = assName;
    }

    public String getFieldCapName() {
        return fieldCapName;
    }

    public void setFieldCapName(String fieldCapName) {
        this.fieldCapName = fieldCapName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The accessors for cTargetName and cTargetCode keep a lowercase c after get and set, so
     * callers must use getcTargetName, not getCTargetName.
     */
    public String getcTargetName() {
        return cTargetName;
    }

    public void setcTargetName(String cTargetName) {
        this.cTargetName = cTargetName;
    }

    public String getcTargetCode() {
        return cTargetCode;
    }

    public void setcTargetCode(String cTargetCode) {
        this.cTargetCode = cTargetCode;
    }
}
