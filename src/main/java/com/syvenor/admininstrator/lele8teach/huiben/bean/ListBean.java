/*
 * A flat holder of String fields, such as Gr35ID, GrTitle, GrContent and Media, plus a
 * ChildCodeList of Strings. Inside MyHuiBean, the nested class MyHuiBean.ListBean hides this
 * top-level one. Code written there as ListBean gets the nested class, not this one.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class ListBean {

    private String Gr35ID;
    private String GrDate;
    private String PassWord;
    private String GrContent;
    private String TypeACode;
    private String Media;
    private String GrTitle;
    private String UserCode;
    private String TypeBCode;
    /**
     * Null until setChildCodeList runs. The getter returns that same list, so codes added through
     * it change this bean, and duplicate codes are not filtered.
     */
    private List<String> ChildCodeList;

    public String getGr35ID() {
        return Gr35ID;
    }

    public void setGr35ID(String Gr35ID) {
        this.Gr35ID = Gr35ID;
    }

    public String getGrDate() {
        return GrDate;
    }

    public void setGrDate(String GrDate) {
        this.GrDate = GrDate;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getGrContent() {
        return GrContent;
    }

    public void setGrContent(String GrContent) {
        this.GrContent = GrContent;
    }

    public String getTypeACode() {
        return TypeACode;
    }

    public void setTypeACode(String TypeACode) {
        this.TypeACode = TypeACode;
    }

    public String getMedia() {
        return Media;
    }

    public void setMedia(String Media) {
        this.Media = Media;
    }

    public String getGrTitle() {
        return GrTitle;
    }

    public void setGrTitle(String GrTitle) {
        this.GrTitle = GrTitle;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getTypeBCode() {
        return TypeBCode;
    }

    public void setTypeBCode(String TypeBCode) {
        this.TypeBCode = TypeBCode;
    }

    public List<String> getChildCodeList() {
        return ChildCodeList;
    }

    public void setChildCodeList(List<String> ChildCodeList) {
        this.ChildCodeList = ChildCodeList;
    }
}
