/*
 * Holds the data sent when a book record is created: account codes and password, organisation
 * code, descriptive text, an age range, two counts, a price, a cover image name, a list of type
 * strings and a list of pages. Each page pairs a page number with an image name in the nested
 * PagesBean. Every value, numeric ones included, is a String, and the class only stores what its
 * setters are given. The field names are spelled exactly like the keys in the sample JSON below,
 * capitals included, so with a field-name mapper such as Gson, renaming a field renames its key.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

/**
 * 创建绘本，需上传的数据
 */
public class NewHuiBenBean {


    /**
     * OwnerCode : 不为空，注册电话
     * PassWord : 用户密码
     * UserCode : 用户标识Active='1'
     * PbID : 新创建绘本，PbID为空""
     * CreateType : P,固定字段
     * KindCode : 幼儿园机构ID
     * RDate : 2011-01-01,默认值
     * PbTitle : abc
     * AgeB : 0
     * AgeE : 6
     * BIntroduction : 介绍
     * Author : jkl
     * Press : abcd
     * NumbersO : 12
     * NumbersE : 24
     * Price : 30
     * ImageUrl : 49503abc.jpg
     * TypeList : [" "]" ",
     * Pages : [{"PageNo":"2","ImageUrl":"49503abc.jpg"'},{"PageNo":"1","ImageUrl":"47335abc.jpg"}]
     */

    private String OwnerCode;
    private String PassWord;
    private String UserCode;
    /**
     * A null PbID is not the same as the empty string the sample asks for: Gson by default leaves
     * null fields out of its output, so the key would be missing rather than empty.
     */
    private String PbID;

    public String getOwnerCode() {
        return OwnerCode;
    }

    /**
     * The parameter is lower-case, so the bare assignment reaches the field; the other setters
     * take the field's own name and need the this. qualifier to avoid assigning the parameter to
     * itself.
     */
    public void setOwnerCode(String ownerCode) {
        OwnerCode = ownerCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    /**
     * The ages, counts and price below are Strings, so they travel as quoted text, and nothing in
     * this class checks them, for example that AgeB is not above AgeE.
     */
    private String CreateType;
    private String KindCode;
    private String RDate;
    private String PbTitle;
    private String AgeB;
    private String AgeE;
    private String BIntroduction;
    private String Author;
    private String Press;
    private String NumbersO;
    private String NumbersE;
    private String Price;
    private String ImageUrl;


    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getPbID() {
        return PbID;
    }

    public void setPbID(String PbID) {
        this.PbID = PbID;
    }

    public String getCreateType() {
        return CreateType;
    }

    public void setCreateType(String CreateType) {
        this.CreateType = CreateType;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getRDate() {
        return RDate;
    }

    public void setRDate(String RDate) {
        this.RDate = RDate;
    }

    public String getPbTitle() {
        return PbTitle;
    }

    public void setPbTitle(String PbTitle) {
        this.PbTitle = PbTitle;
    }

    public String getAgeB() {
        return AgeB;
    }

    public void setAgeB(String AgeB) {
        this.AgeB = AgeB;
    }

    public String getAgeE() {
        return AgeE;
    }

    public void setAgeE(String AgeE) {
        this.AgeE = AgeE;
    }

    public String getBIntroduction() {
        return BIntroduction;
    }

    public void setBIntroduction(String BIntroduction) {
        this.BIntroduction = BIntroduction;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getPress() {
        return Press;
    }

    public void setPress(String Press) {
        this.Press = Press;
    }

    public String getNumbersO() {
        return NumbersO;
    }

    public void setNumbersO(String NumbersO) {
        this.NumbersO = NumbersO;
    }

    public String getNumbersE() {
        return NumbersE;
    }

    public void setNumbersE(String NumbersE) {
        this.NumbersE = NumbersE;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean's type list.
     */
    public List<String> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<String> TypeList) {
        this.TypeList = TypeList;
    }

    /**
     * Returns the stored list itself, not a copy; edits through it change the pages this bean
     * carries.
     */
    public List<PagesBean> getPages() {
        return Pages;
    }

    public void setPages(List<PagesBean> Pages) {
        this.Pages = Pages;
    }

    /**
     * These two are ordinary instance fields even though they are declared after the accessors.
     */
    private List<String> TypeList;
    private List<PagesBean> Pages;



    /**
     * One page entry. The sample lists page 2 before page 1, so a page's place in the list is not
     * its page order; PageNo is what identifies the page.
     */
    public static class PagesBean {
        /**
         * PageNo : 2
         * ImageUrl : 49503abc.jpg
         */

        private String PageNo;
        /**
         * Same key name as the outer ImageUrl, but scoped to one page, so the cover and each page
         * image can appear together without clashing.
         */
        private String ImageUrl;

        public String getPageNo() {
            return PageNo;
        }

        public void setPageNo(String PageNo) {
            this.PageNo = PageNo;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
