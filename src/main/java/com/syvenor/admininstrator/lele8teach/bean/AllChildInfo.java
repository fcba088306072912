/*
 * Holds a children list response: a list of ChildInfo entries plus a Return status block, in
 * public fields that can be read directly or through the getters and setters.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class AllChildInfo {

    /**
     * ChildList : [{"ChildBirthday":"2013/10/2","ChildCode":"1","ChildName":"AA","GardenCode":null,"GardenName":null}]
     * Return : {"Success":1,"Count":1,"Message":null,"TotalItems":"","ItemsPerPage":"","CurrentPage":"","TotalPages":""}
     */

    public ArrayList<ChildInfo> ChildList=new ArrayList<>();
    public Return Return;

    public ArrayList<ChildInfo> getChildList() {
        return ChildList;
    }

    public void setChildList(ArrayList<ChildInfo> ChildList) {
        this.ChildList = ChildList;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

}
