/*
 * Holds a list of Child entries; Child extends ChildInfo without adding members, which gives the
 * list element a type nested here.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import java.util.List;

public class ChildListEntity {

    private List<Child> ChildList;

    public List<Child> getChildList() {
        return ChildList;
    }

    public void setChildList(List<Child> ChildList) {
        this.ChildList = ChildList;
    }

    public static class Child extends ChildInfo {
    }
}
