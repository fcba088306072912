/*
 * Collects UserCode, KindCode, PassWord and PostCode strings together with a RaPostCode list of
 * strings.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import java.util.ArrayList;

public class KaoPingSetToSerBean {

    private String UserCode;
    private String KindCode;
    /**
     * The password is held as a plain String for as long as this object is reachable.
     */
    private String PassWord;
    private String PostCode;
    /**
     * Declared as ArrayList, not List, so callers must pass that class; the setter keeps the given
     * list itself rather than a copy.
     */
    private ArrayList<String> RaPostCode;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public ArrayList<String> getRaPostCode() {
        return RaPostCode;
    }

    public void setRaPostCode(ArrayList<String> RaPostCode) {
        this.RaPostCode = RaPostCode;
    }
}
