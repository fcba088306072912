/*
 * Holds the saveZhuTiName and saveZhuTiCode string lists together so that both can be passed
 * around as one object.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.ArrayList;

public class EvenBusZhuTiBean {

    private ArrayList<String> saveZhuTiName;
    private ArrayList<String> saveZhuTiCode;

    /**
     * This is the only constructor, so both lists must be supplied up front. It stores the
     * references as given, with no copy, no null check and no check that the two lengths match.
     */
    public EvenBusZhuTiBean(ArrayList<String> saveZhuTiName, ArrayList<String> saveZhuTiCode) {
        this.saveZhuTiName = saveZhuTiName;
        this.saveZhuTiCode = saveZhuTiCode;

    }

    public ArrayList<String> getSaveZhuTiName() {
        return saveZhuTiName;
    }

    public void setSaveZhuTiName(ArrayList<String> saveZhuTiName) {
        this.saveZhuTiName = saveZhuTiName;
    }

    public ArrayList<String> getSaveZhuTiCode() {
        return saveZhuTiCode;
    }

    public void setSaveZhuTiCode(ArrayList<String> saveZhuTiCode) {
        this.saveZhuTiCode = saveZhuTiCode;
    }

}
