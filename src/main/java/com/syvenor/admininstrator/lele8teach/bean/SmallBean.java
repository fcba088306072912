/*
 * Pairs a name with a list of strings called classList. Unlike most holders here, its field names
 * start with lowercase letters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.List;

public class SmallBean {

    private String name;
    private List<String> classList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getClassList() {
        return classList;
    }

    public void setClassList(List<String> classList) {
        this.classList = classList;
    }
}
