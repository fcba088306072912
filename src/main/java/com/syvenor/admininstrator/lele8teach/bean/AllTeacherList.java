/*
 * Holds a teacher list response: TeacherInfo entries plus a Return status block stored under
 * aReturn, the key name used in the sample.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class AllTeacherList {

    /**
     * TeacherList : [{"TecherCode":"1","TecherName":"..."}]
     * aReturn : {"Success":1,"Message":null,"Count":2,"pagingInfo":{"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}}
     */

    private ArrayList<TeacherInfo> TeacherList;
    /**
     * The getter and setter are named getaReturn and setaReturn after this field, so the bean
     * property is aReturn.
     */
    private Return aReturn;

    public Return getaReturn() {
        return aReturn;
    }

    public void setaReturn(Return aReturn) {
        this.aReturn = aReturn;
    }

    public ArrayList<TeacherInfo> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(ArrayList<TeacherInfo> TeacherList) {
        this.TeacherList = TeacherList;
    }

}
