/*
 * Flat holder for one target: cTargetName and cTargetCode, aTargetName and aTargetCode, plus a
 * list of StandardEntity items.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class TargetEntity {

    private String cTargetName;
    private String cTargetCode;
    /**
     * Standard begins with an uppercase letter, unlike the other four fields; the list is stored
     * as given.
     */
    private List<StandardEntity> Standard;
    private String aTargetName;
    private String aTargetCode;

    /**
     * Accessor names keep the field's lowercase first letter, as in getcTargetName and
     * getaTargetCode, so callers must use that spelling.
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

    public List<StandardEntity> getStandard() {
        return Standard;
    }

    public void setStandard(List<StandardEntity> Standard) {
        this.Standard = Standard;
    }

    public String getaTargetName() {
        return aTargetName;
    }

    public void setaTargetName(String aTargetName) {
        this.aTargetName = aTargetName;
    }

    public String getaTargetCode() {
        return aTargetCode;
    }

    public void setaTargetCode(String aTargetCode) {
        this.aTargetCode = aTargetCode;
    }
}
