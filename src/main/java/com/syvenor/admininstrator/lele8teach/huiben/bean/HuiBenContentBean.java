/*
 * Holds the reply for one picture book's details: the shared Return status, its pages and type
 * tags, and text such as title, author, press, price, cover URL and PbID. Every scalar is a
 * String, Price included. Each field stays null until its setter runs, so callers check before
 * use.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;
import java.util.List;

public class HuiBenContentBean {

    /**
     * The field is named like its type; this is legal because Java resolves variable names and
     * type names separately.
     */
    private Return Return;
    /**
     * Pages stay in the order they were set; nothing here sorts or renumbers them.
     */
    private List<PagesBean> Pages;
    private List<TypeListBean> TypeList;
    private String RDate;
    private String PbTitle;
    /**
     * AgeB and AgeE are two independent strings; nothing here checks their order or format.
     */
    private String AgeB;
    private String AgeE;
    private String BIntroduction;
    private String Author;
    private String Press;
    private String Price;
    private String NumbersO;
    private String ImageUrl;
    private String PbID;

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }

    public List<PagesBean> getPages() {
        return Pages;
    }

    public void setPages(List<PagesBean> Pages) {
        this.Pages = Pages;
    }

    public List<TypeListBean> getTypeList() {
        return TypeList;
    }

    public void setTypeList(List<TypeListBean> TypeList) {
        this.TypeList = TypeList;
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

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getNumbersO() {
        return NumbersO;
    }

    public void setNumbersO(String NumbersO) {
        this.NumbersO = NumbersO;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getPbID() {
        return PbID;
    }

    public void setPbID(String PbID) {
        this.PbID = PbID;
    }

    /**
     * Adds nothing, so a page here has exactly the members of NewHuiBenBean.PagesBean.
     */
    public static class PagesBean extends NewHuiBenBean.PagesBean {
    }

    /**
     * One type tag of the book, held as a name and code pair in MName and MCode.
     */
    public static class TypeListBean {

        private String MName;
        private String MCode;

        public String getMName() {
            return MName;
        }

        public void setMName(String MName) {
            this.MName = MName;
        }

        public String getMCode() {
            return MCode;
        }

        public void setMCode(String MCode) {
            this.MCode = MCode;
        }
    }
}
