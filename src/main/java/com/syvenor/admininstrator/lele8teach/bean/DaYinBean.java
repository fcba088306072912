/*
 * Extends Return with one FileURL string, which stays null until set.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class DaYinBean extends Return {

    private String FileURL;

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String FileURL) {
        this.FileURL = FileURL;
    }
}
