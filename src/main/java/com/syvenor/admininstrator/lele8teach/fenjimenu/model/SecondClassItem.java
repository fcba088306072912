/*
 * Holds a second-level menu entry as a String id and a name, set once in the constructor and
 * exposed only through getters.
 */
package com.syvenor.admininstrator.lele8teach.fenjimenu.model;

/**
 * 分级菜单的二级项（班级编号和名称）
 */
public class SecondClassItem {
    private String id;
    private String name;

    public SecondClassItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
