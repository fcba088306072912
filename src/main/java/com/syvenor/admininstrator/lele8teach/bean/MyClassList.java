/*
 * Wraps one ArrayList of ClassInfo entries. The getter returns the stored list itself, so callers
 * share it and can change it.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class MyClassList {

    private ArrayList<ClassInfo> ClassList;

    public ArrayList<ClassInfo> getClassList() {
        return ClassList;
    }

    public void setClassList(ArrayList<ClassInfo> ClassList) {
        this.ClassList = ClassList;
    }
}
