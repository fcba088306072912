/*
 * Carries a ClassName string and three string lists, AM_Teacher, PM_Teacher and KDIL. Each is
 * stored and returned by reference through its own setter and getter.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class NewCreateSmallGroup {

    /**
     * Each list stays null until its setter runs, so a caller that fills only some lists must
     * expect null in the others.
     */
    private List<String> AM_Teacher;
    private List<String> PM_Teacher;
    private String ClassName;
    private List<String> KDIL;

    public List<String> getAM_Teacher() {
        return AM_Teacher;
    }

    public void setAM_Teacher(List<String> AM_Teacher) {
        this.AM_Teacher = AM_Teacher;
    }

    public List<String> getPM_Teacher() {
        return PM_Teacher;
    }

    public void setPM_Teacher(List<String> PM_Teacher) {
        this.PM_Teacher = PM_Teacher;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public List<String> getKDIL() {
        return KDIL;
    }

    public void setKDIL(List<String> KDIL) {
        this.KDIL = KDIL;
    }
}
