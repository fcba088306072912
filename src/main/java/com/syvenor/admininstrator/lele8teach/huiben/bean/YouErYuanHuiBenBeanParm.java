/*
 * Request parameters for a paged query filtered by age group, organisation code, type and title,
 * with credentials and a nested PagingInfoBean for page size and page number. The fields match
 * PmHuiBenBean except that AscTypeCode stands where CreateType is and there is no OwnerCode. All
 * values are Strings, and the class only stores them.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

public class YouErYuanHuiBenBeanParm {

    /**
     * UserCode : UserID,用户编码
     * PassWord : jkhjk,用户密码
     * AscTypeCode : EduAge AAAA,所属年龄段
     * KindCode : KindCode,幼儿园机构编码
     * TypeCode : EducateType,绘本分类
     * PbTitle : 绘本名称,绘本名称
     * PagingInfo : {"ItemsPerPage":"8","CurrentPage":"2"}
     */

    private String UserCode;
    private String PassWord;
    private String AscTypeCode;
    private String KindCode;
    private String TypeCode;
    private String PbTitle;
    /**
     * ItemsPerPage : 8,当前页条目数
     * CurrentPage : 2,当前页数
     */

    private PagingInfoBean PagingInfo;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String PassWord) {
        this.PassWord = PassWord;
    }

    public String getAscTypeCode() {
        return AscTypeCode;
    }

    public void setAscTypeCode(String AscTypeCode) {
        this.AscTypeCode = AscTypeCode;
    }

    public String getKindCode() {
        return KindCode;
    }

    public void setKindCode(String KindCode) {
        this.KindCode = KindCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getPbTitle() {
        return PbTitle;
    }

    public void setPbTitle(String PbTitle) {
        this.PbTitle = PbTitle;
    }

    public PagingInfoBean getPagingInfo() {
        return PagingInfo;
    }

    public void setPagingInfo(PagingInfoBean PagingInfo) {
        this.PagingInfo = PagingInfo;
    }

    /**
     * This class is separate from PmHuiBenBean.PagingInfoBean even though the fields are the same,
     * so moving paging values from one request type to the other means copying both strings.
     */
    public static class PagingInfoBean {
        private String ItemsPerPage;
        private String CurrentPage;

        public String getItemsPerPage() {
            return ItemsPerPage;
        }

        public void setItemsPerPage(String ItemsPerPage) {
            this.ItemsPerPage = ItemsPerPage;
        }

        public String getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(String CurrentPage) {
            this.CurrentPage = CurrentPage;
        }
    }
}
