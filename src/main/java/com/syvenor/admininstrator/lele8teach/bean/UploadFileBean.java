/*
 * Holds a success value, an identifier name and a URL as strings, each null until set.
 * ShiPinJinDuBean carries the same three plus message and chunk fields.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class UploadFileBean {

    private String Success;
    private String IDName;
    private String URL;

    public String getSuccess() {
        return Success;
    }

    public void setSuccess(String Success) {
        this.Success = Success;
    }

    public String getIDName() {
        return IDName;
    }

    public void setIDName(String IDName) {
        this.IDName = IDName;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
