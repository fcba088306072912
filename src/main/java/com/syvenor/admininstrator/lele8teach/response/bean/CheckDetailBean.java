/*
 * Serializable record of one check: its date, overall text and inspection code.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class CheckDetailBean implements Serializable {
    public String CheckDate;
    public String Ana;
    public String InspectionCode;

}
