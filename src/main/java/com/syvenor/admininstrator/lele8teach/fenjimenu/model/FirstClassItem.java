/*
 * Holds a first-level menu entry: an int id, a name and its SecondClassItem children, fixed at
 * construction and exposed through getters only.
 */
package com.syvenor.admininstrator.lele8teach.fenjimenu.model;

import java.util.List;

/**
 * 分级菜单的一级项（学年），带它的二级项（班级）
 */
public class FirstClassItem {
    private int id;
    private String name;
    private List<SecondClassItem> secondList;

    public FirstClassItem(int id, String name, List<SecondClassItem> secondList) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list passed to the constructor, so outside changes to it show here.
     */
    public List<SecondClassItem> getSecondList() {
        return secondList;
    }
}
