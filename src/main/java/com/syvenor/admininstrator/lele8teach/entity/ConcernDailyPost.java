/*
 * Request-style holder for one child's daily entry: UserCode and PassWord, the child's code, an
 * observation day and two lists of strings. The class does not check that the two lists have equal
 * length or follow any format. The sample fills both lists with single-space strings.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class ConcernDailyPost {


    /**
     * ObservationDay : 2018-05-28
     * TypeList1 : [" "," "," "," "," "," "," "," "," "," "," "]
     * TypeList2 : [" "," "," "," "," "," "," "," "," "," "," "]
     */

    private String UserCode;
    private String PassWord;
    private String ChildCode;
    private String ObservationDay;
    /**
     * The getter returns the stored list, so edits made through it change this object.
     */
    private List<String> TypeList1;
    private List<String> TypeList2;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String ChildCode) {
        this.ChildCode = ChildCode;
    }

    public String getObservationDay() {
        return ObservationDay;
    }

    public void setObservationDay(String ObservationDay) {
        this.ObservationDay = ObservationDay;
    }

    public List<String> getTypeList1() {
        return TypeList1;
    }

    public void setTypeList1(List<String> TypeList1) {
        this.TypeList1 = TypeList1;
    }

    public List<String> getTypeList2() {
        return TypeList2;
    }

    public void setTypeList2(List<String> TypeList2) {
        this.TypeList2 = TypeList2;
    }
}
