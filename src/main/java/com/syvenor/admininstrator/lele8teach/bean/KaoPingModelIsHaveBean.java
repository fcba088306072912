/*
 * Holds one ModelMainID string; a null value means none has been set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class KaoPingModelIsHaveBean {

    private String ModelMainID;

    public String getModelMainID() {
        return ModelMainID;
    }

    public void setModelMainID(String ModelMainID) {
        this.ModelMainID = ModelMainID;
    }
}
