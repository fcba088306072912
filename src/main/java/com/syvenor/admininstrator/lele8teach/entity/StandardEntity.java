/*
 * Pairs a standard code with its standard text. Both fields are public and are also exposed
 * through accessors that store and return the value unchanged.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StandardEntity {


    /**
     * standardCode : 4
     * standard : 44444
     */

    public String standardCode;
    public String standard;

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }


}
