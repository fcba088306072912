/*
 * Holds a list of classes together with the server's Return status block.
 */
package com.syvenor.admininstrator.lele8teach.Login.bean;

import java.util.List;

public class AllClass {

    private List<ClassList> ClassList;
    private Return Return;
    public void setClassList(List<ClassList> ClassList) {
        this.ClassList = ClassList;
    }
    public List<ClassList> getClassList() {
        return ClassList;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }
    public Return getReturn() {
        return Return;
    }

}
