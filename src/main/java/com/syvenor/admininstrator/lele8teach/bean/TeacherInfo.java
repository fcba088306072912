/*
 * Holds a teacher code and name as strings. The fields and accessors are spelled TecherCode and
 * TecherName, so callers must use those exact names.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class TeacherInfo {

    private String TecherCode;
    private String TecherName;

    public String getTecherCode() {
        return TecherCode;
    }

    public void setTecherCode(String TecherCode) {
        this.TecherCode = TecherCode;
    }

    public String getTecherName() {
        return TecherName;
    }

    public void setTecherName(String TecherName) {
        this.TecherName = TecherName;
    }
}
