/*
 * Holds teacher strings in a HashSet, so duplicates collapse and iteration order is undefined.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.HashSet;

public class TeacherListBean {

    private HashSet<String> TeacherList;

    public HashSet<String> getTeacherList() {
        return TeacherList;
    }

    public void setTeacherList(HashSet<String> teacherList) {
        TeacherList = teacherList;
    }
}
