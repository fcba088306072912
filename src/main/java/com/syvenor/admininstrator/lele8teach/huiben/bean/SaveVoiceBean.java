/*
 * Carries a request to save voice recordings for a book. It holds credentials, a voice ID, a
 * category, a book ID, a role code and a child code, plus two page lists. DelPageNo is a list of
 * page-number strings, while each AddPageNo entry is an object pairing a page number with a voice
 * URL. All values are Strings, and the class only stores them.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import java.util.List;

public class SaveVoiceBean {

    /**
     * UserCode : 用户标识，孩子编号，可是教师标识，
     * PassWord : 用户密码
     * VoiceID : 12,音频ID，为空时代表添加新的合辑音频，否则为修改合辑音频
     * MCoID : 音频分类
     * PbID : 35810,绘本ID
     * TypeCode : P,角色（由于绘本不同，将语音归为老人父亲母亲种类，放为P、D、M三个），P 爸爸，M 妈妈，D 老人
     * ChildCode : 默认传入的参数，此前家长版中为“用户标识”
     * DelPageNo : ["1","2","3","4"]
     * AddPageNo : [{"PageNo":"2","VoiceUrl":"音频地址"},{"PageNo":"1","VoiceUrl":"音频地址"}]
     */

    private String UserCode;
    private String PassWord;
    private String VoiceID;
    private String MCoID;
    private String PbID;
    private String TypeCode;
    private String ChildCode;
    /**
     * These are bare page-number strings, unlike the objects in AddPageNo. Nothing here stops the
     * same page from appearing in both lists.
     */
    private List<String> DelPageNo;
    private List<AddPageNoBean> AddPageNo;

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

    public String getVoiceID() {
        return VoiceID;
    }

    public void setVoiceID(String VoiceID) {
        this.VoiceID = VoiceID;
    }

    public String getMCoID() {
        return MCoID;
    }

    public void setMCoID(String MCoID) {
        this.MCoID = MCoID;
    }

    public String getPbID() {
        return PbID;
    }

    public void setPbID(String PbID) {
        this.PbID = PbID;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getChildCode() {
        return ChildCode;
    }

    public void setChildCode(String ChildCode) {
        this.ChildCode = ChildCode;
    }

    /**
     * Returns the live list, so changes a caller makes show up in this bean.
     */
    public List<String> getDelPageNo() {
        return DelPageNo;
    }

    public void setDelPageNo(List<String> DelPageNo) {
        this.DelPageNo = DelPageNo;
    }

    /**
     * Returns the live list, not a copy, so an added entry becomes part of this request.
     */
    public List<AddPageNoBean> getAddPageNo() {
        return AddPageNo;
    }

    public void setAddPageNo(List<AddPageNoBean> AddPageNo) {
        this.AddPageNo = AddPageNo;
    }

    /**
     * One page's audio entry. The sample lists page 2 first, so list order is not page order;
     * PageNo is what ties an address to a page. Both values are Strings, so "2" and "02" count as
     * different pages here.
     */
    public static class AddPageNoBean {
        /**
         * PageNo : 2
         * VoiceUrl : 音频地址
         */

        private String PageNo;
        private String VoiceUrl;

        public String getPageNo() {
            return PageNo;
        }

        public void setPageNo(String PageNo) {
            this.PageNo = PageNo;
        }

        public String getVoiceUrl() {
            return VoiceUrl;
        }

        public void setVoiceUrl(String VoiceUrl) {
            this.VoiceUrl = VoiceUrl;
        }
    }
}
